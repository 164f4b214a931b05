package net.elravan.shaders.uniform;

import java.util.Arrays;

import net.elravan.shaders.SMCLog;

import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;

/**
 * A uniform of the shader programs, by name: the program it is set in now, and its location in
 * each program, looked up once a program. Subclasses keep the value last sent to each program.
 */
public abstract class ShaderUniformBase {
    /**
     * OpenGL never returns this as a location, so a missing uniform's -1 can be cached and is not
     * looked up again.
     */
    private static final int LOCATION_UNKNOWN = Integer.MIN_VALUE;
    private String name;
    private int program = 0;
    private int[] locations = new int[] {LOCATION_UNKNOWN};

    public ShaderUniformBase(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getProgram() {
        return this.program;
    }

    /** Makes the program the one values are set in, growing the per-program tables to hold it. */
    public void setProgram(int program) {
        if (program >= this.locations.length) {
            // Ten spare slots save a copy for each new id: program 5 on a one-slot table gives 15
            // slots, and every slot past the old ones is unknown.
            int[] grown = new int[program + 10];
            Arrays.fill(grown, LOCATION_UNKNOWN);
            System.arraycopy(this.locations, 0, grown, 0, this.locations.length);
            this.locations = grown;
        }
        this.program = program;
        // Runs only after the location table already holds the program.
        this.onProgramSet(program);
    }

    /** The uniform's location in the current program; negative when the program has no such uniform. */
    public int getLocation() {
        // program is always a valid index here: only setProgram changes it, after growing the
        // table, and reset returns it to 0.
        int location = this.locations[this.program];
        if (location == LOCATION_UNKNOWN) {
            location = ARBShaderObjects.glGetUniformLocationARB(this.program, this.name);
            this.locations[this.program] = location;
        }
        return location;
    }

    /** Forgets the locations and values of every program, and goes back to program 0. */
    public void reset() {
        this.program = 0;
        this.locations = new int[] {LOCATION_UNKNOWN};
        this.resetValue();
    }

    protected abstract void onProgramSet(int program);

    protected abstract void resetValue();

    /** Logs an OpenGL error the last call raised. */
    public static void checkGLError() {
        // glGetError returns 0 when no error is pending.
        int error = GL11.glGetError();
        if (error != 0) {
            SMCLog.severe("OpenGL error: " + error);
        }
    }
}
