package net.elravan.shaders.config;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.src.Config;
import net.elravan.expr.ExpressionParser;
import net.elravan.expr.IExpression;
import net.elravan.expr.IExpressionBool;
import net.elravan.expr.IExpressionFloat;
import net.elravan.expr.ParseException;

/**
 * The preprocessor state while a shader source is read line by line: the macros defined so far and
 * the nesting of conditional blocks, which tells whether a line is in an active branch.
 */
public class MacroState {
    /**
     * Spaces are allowed before and after the #. Group 1 is the directive word, group 2 the rest
     * of the line.
     */
    private static final Pattern PATTERN_DIRECTIVE = Pattern.compile("\\s*#\\s*(\\w+)\\s*(.*)");
    private static final String DEFINE = "define";
    private static final String UNDEF = "undef";
    private static final String IF = "if";
    private static final String IFDEF = "ifdef";
    private static final String IFNDEF = "ifndef";
    private static final String ELIF = "elif";
    private static final String ELSE = "else";
    private static final String ENDIF = "endif";

    private boolean active = true;
    /** One entry a conditional block: whether the block's surroundings are active, and whether one of its branches was taken. */
    private final Deque<boolean[]> blocks = new ArrayDeque<>();
    private final Map<String, String> mapMacroValues = new HashMap<>();

    /** Whether the line is a conditional directive (#if, #ifdef, #ifndef, #elif, #else, #endif). */
    public static boolean isMacroLine(String line) {
        Matcher matcher = PATTERN_DIRECTIVE.matcher(line);
        if (!matcher.matches()) {
            return false;
        }
        // #define and #undef are not conditional, so they answer false.
        switch (matcher.group(1)) {
            case IF:
            case IFDEF:
            case IFNDEF:
            case ELIF:
            case ELSE:
            case ENDIF:
                return true;
            default:
                return false;
        }
    }

    /**
     * Takes the line into the state (a #define or #undef in an active branch changes the macros, a
     * conditional directive opens, switches or closes a block) and answers whether the line is in
     * an active branch.
     */
    public boolean processLine(String line) {
        Matcher matcher = PATTERN_DIRECTIVE.matcher(line);
        if (!matcher.matches()) {
            // Lines that are not directives keep the current state.
            return this.active;
        }
        String directive = matcher.group(1);
        String rest = matcher.group(2).trim();
        String name = rest.split("\\s+", 2)[0];
        switch (directive) {
            case DEFINE:
                if (this.active && !name.isEmpty()) {
                    // The value is the rest of the line after the name, trimmed; "#define A" gives
                    // an empty value.
                    this.mapMacroValues.put(name, rest.substring(name.length()).trim());
                }
                return this.active;
            case UNDEF:
                if (this.active) {
                    this.mapMacroValues.remove(name);
                }
                return this.active;
            case IF:
            case IFDEF:
            case IFNDEF: {
                boolean outerActive = this.active;
                // Inside an inactive branch the condition is not evaluated. So no warnings come
                // from skipped code, and every branch of the block stays inactive.
                boolean taken = outerActive && this.evalCondition(directive, rest);
                this.blocks.push(new boolean[] {outerActive, taken});
                this.active = taken;
                return this.active;
            }
            case ELIF: {
                boolean[] block = this.blocks.peek();
                if (block == null) {
                    Config.warn("Macro #elif without #if: " + line);
                    return this.active;
                }
                // Take "#if A", "#elif B", "#else" with A false and B true. This branch is active
                // and marks the block taken, so the #else branch is not.
                this.active = !block[1] && block[0] && this.evalCondition(IF, rest);
                block[1] |= this.active;
                return this.active;
            }
            case ELSE: {
                boolean[] block = this.blocks.peek();
                if (block == null) {
                    Config.warn("Macro #else without #if: " + line);
                    return this.active;
                }
                this.active = !block[1] && block[0];
                // Marked taken so a later #elif or #else in the same block is inactive.
                block[1] = true;
                return this.active;
            }
            case ENDIF: {
                boolean[] block = this.blocks.poll();
                if (block == null) {
                    Config.warn("Macro #endif without #if: " + line);
                    return this.active;
                }
                // Restores the state from before the block's #if.
                this.active = block[0];
                return this.active;
            }
            default:
                // Other directives, such as #version, are passed on in the current state.
                return this.active;
        }
    }

    private boolean evalCondition(String directive, String condition) {
        String name = condition.split("\\s+", 2)[0];
        // Only the first word is the name; anything after it is ignored.
        if (directive.equals(IFDEF)) {
            return this.mapMacroValues.containsKey(name);
        }
        if (directive.equals(IFNDEF)) {
            return !this.mapMacroValues.containsKey(name);
        }
        return this.evalExpression(condition);
    }

    /** The value of an #if or #elif condition, with names resolved as macros; a condition that does not parse is false. */
    private boolean evalExpression(String condition) {
        try {
            IExpression expr = new ExpressionParser(new MacroExpressionResolver(this.mapMacroValues)).parse(condition);
            if (expr instanceof IExpressionBool) {
                return ((IExpressionBool) expr).eval();
            }
            if (expr instanceof IExpressionFloat) {
                // A float condition is true when not zero, so 2 is true and 0 is false.
                return ((IExpressionFloat) expr).eval() != 0.0F;
            }
            Config.warn("Macro condition is neither bool nor float: " + condition);
        } catch (ParseException e) {
            Config.warn("Invalid macro condition: " + condition + ", " + e.getMessage());
        }
        return false;
    }
}
