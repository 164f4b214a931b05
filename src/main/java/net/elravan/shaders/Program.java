package net.elravan.shaders;

/** One program of a shader pack, by its index and name. */
public class Program {
    private final int index;
    private final String name;

    public Program(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // For index 3 and name final this gives the text program 3: final.
        return "program " + this.index + ": " + this.name;
    }
}
