/*
 * Tests model animation on a biped model's head, with a pig set as the render manager's rendered
 * entity so entity parameters such as age read from it. The resolver maps two variable names to
 * the head's X angle and Y position, and for expressions asks the render resolver first and then
 * those variables. Each updater is set up by initialize with that resolver and then applied by
 * update. An AfterEach clears the rendered entity because the render manager belongs to the shared
 * session.
 */
package net.elravan.entity.model.anim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import java.util.ArrayList;
import java.util.List;

import net.elravan.expr.IExpression;
import net.elravan.expr.IExpressionBool;
import net.elravan.expr.IExpressionFloat;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.src.Config;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Model animation: updaters that write a part's angle or position from an expression. */
class ModelUpdaterTest {
    /**
     * The session's render manager is shared, so anything set on it here would reach other tests
     * unless reset.
     */
    private final RenderManager renderManager = GameSession.get().mc().getRenderManager();
    /**
     * A pig with a null world is enough for reading its fields as parameters.
     */
    private final EntityPig pig = new EntityPig(null);
    private final ModelBiped model = new ModelBiped();
    private final ModelVariableFloat headRx = new ModelVariableFloat("head.rx", this.model.bipedHead, ModelVariableType.ANGLE_X);
    private final ModelVariableFloat headTy = new ModelVariableFloat("head.ty", this.model.bipedHead, ModelVariableType.POS_Y);
    private final IRenderResolver renderResolver = new RenderResolverEntity();
    private final IModelResolver resolver = new IModelResolver() {
        @Override
        public ModelVariableFloat getModelVariable(String name) {
            // Only these two names are variables; any other gives null, which initialize treats as
            // unknown.
            return name.equals("head.rx") ? headRx : name.equals("head.ty") ? headTy : null;
        }

        @Override
        public IExpression getExpression(String name) {
            // Render parameters are asked first, so a parameter name hides a variable of the same
            // name.
            IExpression parameter = renderResolver.getParameter(name);
            return parameter != null ? parameter : this.getModelVariable(name);
        }
    };

    ModelUpdaterTest() throws Exception {
        // JUnit makes a new instance for each test, so every test starts with the pig as the
        // rendered entity.
        this.renderManager.renderedEntity = this.pig;
    }

    @AfterEach
    void noEntity() {
        this.renderManager.renderedEntity = null;
    }

    @Test
    void updateMovesTheNamedPartsFromTheirExpressions() {
        // age reads 10 here, so "age / 4" gives 2.5.
        this.pig.ticksExisted = 10;
        this.model.bipedHead.rotationPointY = 2.0F;
        ModelUpdater updater = new ModelUpdater(new ModelVariableUpdater[] {
            new ModelVariableUpdater("head.rx", "age / 4"), new ModelVariableUpdater("head.ty", "head.ty + 1")});
        assertTrue(updater.initialize(this.resolver));
        // Two updates: the angle is set outright and stays 2.5, while "head.ty + 1" reads the
        // current position, so it goes 2 to 3 to 4.
        updater.update();
        updater.update();
        assertEquals(2.5F, this.model.bipedHead.rotateAngleX);
        assertEquals(4.0F, this.model.bipedHead.rotationPointY);
        // Parts no updater names are left unchanged.
        assertEquals(0.0F, this.model.bipedHead.rotateAngleY);
    }

    @Test
    void initializeFailsWithAWarningOnAnUnknownVariableOrABadExpression() {
        List<String> warnings = new ArrayList<>();
        // Initialize logs through Config's logger; a temporary appender collects the formatted
        // messages.
        Logger logger = (Logger) LogManager.getLogger(Config.class);
        Appender appender = new AbstractAppender("warnings", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                warnings.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        Level level = logger.getLevel();
        logger.addAppender(appender);
        // WARN makes warnings reach the appender whatever level is configured; the old level and
        // appender are restored in finally.
        logger.setLevel(Level.WARN);
        try {
            // An unknown variable name makes initialize return false.
            assertFalse(new ModelUpdater(new ModelVariableUpdater[] {new ModelVariableUpdater("tail.rx", "1")}).initialize(this.resolver));
            // An unknown name inside the expression also makes it return false.
            assertFalse(new ModelUpdater(new ModelVariableUpdater[] {new ModelVariableUpdater("head.rx", "wings")}).initialize(this.resolver));
        } finally {
            logger.removeAppender(appender);
            logger.setLevel(level);
        }
        // The first failure logs only the variable name; the second logs the expression text and
        // then the parser's message naming the unknown word.
        assertEquals("tail.rx", warnings.get(0));
        assertEquals("wings", warnings.get(1));
        assertTrue(warnings.get(2).contains("Unknown name: wings"), warnings.get(2));
    }

    @Test
    void renderResolversGiveTheRenderedEntitysParametersByName() {
        this.pig.setSneaking(true);
        this.pig.hurtTime = 3;
        // Parameters are enum constants, so a name resolves to the same instance each time.
        assertSame(RenderEntityParameterBool.IS_SNEAKING, this.renderResolver.getParameter("is_sneaking"));
        assertTrue(((IExpressionBool) this.renderResolver.getParameter("is_sneaking")).eval());
        // hurt_time reads the entity's hurtTime as a float: 3 becomes 3.0.
        assertEquals(3.0F, ((IExpressionFloat) this.renderResolver.getParameter("hurt_time")).eval());
        assertNull(this.renderResolver.getParameter("wings"));
        // The tile entity resolver has no "age" parameter.
        assertNull(new RenderResolverTileEntity().getParameter("age"));
        this.renderManager.renderedEntity = null;
        // With no rendered entity the flag reads false instead of failing.
        assertFalse(RenderEntityParameterBool.IS_SNEAKING.eval());
    }
}
