/*
 * Lazily created single instance that signs in through SignInService and installs the resulting
 * account as the game's session.
 */
package base.util;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

import signin.SignInService;

public class SessionChanger {

    private static SessionChanger instance;

    public static SessionChanger getInstance() {
        if (instance == null) {
            // Created on the first call and reused afterwards.
            instance = new SessionChanger();
        }
        return instance;
    }

    /** Signs in and installs the session; a refused sign-in leaves the current session. */
    public void setUser(String user, String password) {
        try {
            SignInService.Account account = SignInService.signIn(user, password);
            Minecraft.getMinecraft().session = new Session(account.name, account.id, account.accessToken, "mojang");
        } catch (IOException e) {
            // Only the message is printed; a sign-in failure raises no error to the caller.
            System.out.println(e.getMessage());
        }
    }
}
