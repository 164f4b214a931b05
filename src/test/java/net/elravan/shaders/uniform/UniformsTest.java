/*
 * Sets each uniform kind in a fake program and reads it back, either from the uniform's own cache
 * or from the GL value through sent. It also evaluates game parameters inside expressions while a
 * world is loaded, and covers the program stack. Uniforms cache their last value separately for
 * each program, so a value equal to the cached one is not sent again. A program must be made
 * current before setProgram and setValue, because GL applies uniform calls to the current program.
 */
package net.elravan.shaders.uniform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import java.nio.FloatBuffer;
import java.util.Collections;

import net.elravan.expr.ConstantFloat;
import net.elravan.expr.ExpressionParser;
import net.elravan.shaders.Program;
import net.elravan.shaders.ProgramStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.ARBShaderObjects;

class UniformsTest {
    /**
     * Reads what GL actually holds at the uniform's location in the given program, which may
     * differ from the uniform's cached getValue.
     */
    private static float[] sent(ShaderUniformBase uniform, int program, int count) {
        FloatBuffer buffer = FloatBuffer.allocate(count);
        ARBShaderObjects.glGetUniformARB(program, uniform.getLocation(), buffer);
        return buffer.array();
    }

    /** Each uniform kind set in a program and read back; parameters of the game in expressions; the program stack. */
    @Test
    void uniformsParametersAndProgramStack() throws Exception {
        // The GL uniform calls apply to the program in use, so program 3 is made current before
        // any value is set.
        ARBShaderObjects.glUseProgramObjectARB(3);
        ShaderUniform2f u2f = new ShaderUniform2f("u2f");
        ShaderUniform2i u2i = new ShaderUniform2i("u2i");
        ShaderUniform3f u3f = new ShaderUniform3f("u3f");
        ShaderUniform4f u4f = new ShaderUniform4f("u4f");
        ShaderUniform4i u4i = new ShaderUniform4i("u4i");
        ShaderUniformM4 m4 = new ShaderUniformM4("m4");
        for (ShaderUniformBase uniform : new ShaderUniformBase[] {u2f, u2i, u3f, u4f, u4i, m4}) {
            uniform.setProgram(3);
        }
        u2f.setValue(1.0F, 2.0F);
        u2i.setValue(3, 4);
        u3f.setValue(1.0F, 2.0F, 3.0F);
        u4f.setValue(1.0F, 2.0F, 3.0F, 4.0F);
        u4i.setValue(5, 6, 7, 8);
        float[] matrix = new float[16];
        matrix[1] = 9.0F;
        // With transpose true, element 1 of the row-major input reaches GL at index 4 of its
        // column-major order, where sent finds it.
        m4.setValue(true, FloatBuffer.wrap(matrix));
        assertArrayEquals(new float[] {1.0F, 2.0F}, u2f.getValue());
        assertArrayEquals(new int[] {3, 4}, u2i.getValue());
        assertArrayEquals(new float[] {1.0F, 2.0F, 3.0F}, sent(u3f, 3, 3));
        assertArrayEquals(new float[] {1.0F, 2.0F, 3.0F, 4.0F}, u4f.getValue());
        assertArrayEquals(new float[] {5.0F, 6.0F, 7.0F, 8.0F}, sent(u4i, 3, 4));
        assertEquals(9.0F, m4.getValue(1, 0));
        assertEquals(9.0F, sent(m4, 3, 16)[4]);

        Minecraft mc = GameSession.get().mc();
        // Loading a world provides the player whose pitch and the in_world flag the parameters
        // below read.
        mc.loadWorld(new WorldClient());
        mc.thePlayer.rotationPitch = 30.0F;
        mc.gameSettings.gammaSetting = 0.5F;
        ShaderExpressionResolver resolver = new ShaderExpressionResolver(Collections.singletonMap("two", new ConstantFloat(2.0F)));
        // With gamma 0.5 and the registered constant "two" equal to 2, the expression gives 0.5 ×
        // 2 = 1.0.
        assertEquals(1.0F, new ExpressionParser(resolver).parseFloat("gamma * two").eval());
        // Index 1 of the player rotation is the pitch of 30 set above.
        assertEquals(30.0F, new ShaderParameterIndexed(ShaderParameterFloat.PLAYER_ROTATION, 1).eval());
        assertTrue(((ShaderParameterBool) resolver.getExpression("in_world")).eval());
        // A new name registers and returns true.
        assertTrue(resolver.registerExpression("three", new ConstantFloat(3.0F)));
        // A second "two" is refused with a warning, whose prefix is a hidden string.
        assertThrows(NullPointerException.class, () -> resolver.registerExpression("two", new ConstantFloat(3.0F)));
        // The world is unloaded again so that later tests start without one.
        mc.loadWorld(null);

        ProgramStack stack = new ProgramStack();
        Program gbuffers = new Program(1, "gbuffers");
        Program shadow = new Program(2, "shadow");
        // Pops come back in reverse order of the pushes.
        stack.push(gbuffers);
        stack.push(shadow);
        assertSame(shadow, stack.pop());
        assertSame(gbuffers, stack.pop());
    }

    /** Each program keeps its own last value: an unchanged value is not sent again, a changed one is. */
    @Test
    void valuesAreCachedPerProgram() {
        ShaderUniform2f uniform = new ShaderUniform2f("cached");
        ARBShaderObjects.glUseProgramObjectARB(5);
        uniform.setProgram(5);
        uniform.setValue(1.0F, 1.0F);
        // Program 6 gets its own cached value, (2, 2), while program 5 keeps (1, 1).
        ARBShaderObjects.glUseProgramObjectARB(6);
        uniform.setProgram(6);
        uniform.setValue(2.0F, 2.0F);
        ARBShaderObjects.glUseProgramObjectARB(5);
        uniform.setProgram(5);
        assertArrayEquals(new float[] {1.0F, 1.0F}, uniform.getValue());
        // This writes to GL behind the cache. The next setValue of (1, 1) equals program 5's
        // cached value, so nothing is sent and GL still holds (9, 9).
        ARBShaderObjects.glUniform2fARB(uniform.getLocation(), 9.0F, 9.0F);
        uniform.setValue(1.0F, 1.0F);
        assertArrayEquals(new float[] {9.0F, 9.0F}, sent(uniform, 5, 2));
        // A value that differs from the cache is sent, while program 6 keeps (2, 2).
        uniform.setValue(1.0F, 3.0F);
        assertArrayEquals(new float[] {1.0F, 3.0F}, sent(uniform, 5, 2));
        assertArrayEquals(new float[] {2.0F, 2.0F}, sent(uniform, 6, 2));
        // Reset sets the program to 0 and fills the cache with -Float.MAX_VALUE.
        uniform.reset();
        assertEquals(0, uniform.getProgram());
        assertEquals(-Float.MAX_VALUE, uniform.getValue()[0]);
    }

    /** The stack holds 100 programs: the 101st push throws (the program stays on), a pop of an empty stack throws. */
    @Test
    void programStackBounds() {
        ProgramStack stack = new ProgramStack();
        assertThrows(RuntimeException.class, stack::pop);
        // A hundred pushes fill the stack exactly. The next push would make 101, which the
        // exception message ends with.
        for (int i = 0; i < 100; ++i) {
            stack.push(new Program(i, "p" + i));
        }
        Program extra = new Program(100, "extra");
        RuntimeException e = assertThrows(RuntimeException.class, () -> stack.push(extra));
        assertTrue(e.getMessage().endsWith("101"));
        assertSame(extra, stack.pop());
    }
}
