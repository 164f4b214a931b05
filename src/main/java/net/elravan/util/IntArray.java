/*
 * Keeps a fixed-size int buffer with a write cursor (position) and a high-water mark (limit). The
 * put methods write either at an explicit index or at the cursor, then raise limit if the written
 * spot lies beyond it. clear rewinds both markers to constants[0] without erasing stored values,
 * so the buffer can be refilled in place.
 */
package net.elravan.util;

public class IntArray
{
    /**
     * High-water mark: it only grows through put calls and falls back only in clear.
     */
    private int limit;
    private int[] array;
    private int position;
    private static int[] constants;

    public int[] getArray()
    {
        return this.array;
    }

    public IntArray(int size)
    {
        this.array = null;
        this.position = constants[0];
        this.limit = constants[0];
        // Capacity is fixed here; the buffer never grows, so any write at or past size throws
        // ArrayIndexOutOfBoundsException.
        this.array = new int[size];
    }

    /**
     * No bounds check; a bad cursor surfaces only at the next cursor-based put.
     */
    public void position(int position)
    {
        this.position = position;
    }

    public void put(int index, int value)
    {
        this.array[index] = value;

        if (isLessThan(this.limit, index))
        {
            this.limit = index;
        }
    }

    public void put(int value)
    {
        // Writes first and advances second, so the cursor always points at the next free slot.
        this.array[this.position] = value;
        this.position += constants[1];

        if (isLessThan(this.limit, this.position))
        {
            this.limit = this.position;
        }
    }

    public void put(int[] values)
    {
        int count = values.length;
        int j = constants[0];

        // Copies one element at a time; if the buffer overflows midway, the earlier elements and
        // cursor moves remain but limit is not raised.
        while (!isGreaterOrEqual(j, count))
        {
            this.array[this.position] = values[j];
            this.position += constants[1];
            ++j;
        }

        if (isLessThan(this.limit, this.position))
        {
            this.limit = this.position;
        }
    }

    /**
     * Old values stay in the array, and get(index) still returns them after clearing.
     */
    public void clear()
    {
        this.position = constants[0];
        this.limit = constants[0];
    }

    public int get(int index)
    {
        return this.array[index];
    }

    public int getPosition()
    {
        return this.position;
    }

    public int getLimit()
    {
        return this.limit;
    }

    /**
     * Runs before any constructor, so constants is filled before the constructor's reads of
     * constants[0].
     */
    static
    {
        initConstants();
    }

    private static boolean isGreaterOrEqual(int first, int second)
    {
        return first >= second;
    }

    private static boolean isLessThan(int first, int second)
    {
        return first < second;
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = (0x4C ^ 0x5D) & ~(0x9E ^ 0x8F);
        constants[1] = " ".length();
    }
}
