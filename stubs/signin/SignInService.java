// Stand-in for the sign-in service (not rebuilt): answers a sign-in with an account for the name it is given; a missing name is refused.
package signin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SignInService {
    public static class Account {
        public final String name;
        public final String id;
        public final String accessToken;

        Account(String name, String id, String accessToken) {
            this.name = name;
            this.id = id;
            this.accessToken = accessToken;
        }
    }

    public static Account signIn(String user, String password) throws IOException {
        if (user == null || user.isEmpty()) {
            throw new IOException("sign-in refused: no user name");
        }
        String id = UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return new Account(user, id, UUID.randomUUID().toString().replace("-", ""));
    }
}
