/*
 * Pools reusable read-only iterators over lists so that callers can loop without allocating a new
 * iterator each time. getReadOnly takes an iterator from a shared deque, or creates one if the
 * deque is empty, and binds it to the caller's list. The iterator hands itself back through
 * finished when hasNext is called after the last element. Only the deque is guarded, by
 * synchronizing on it, and a caller must stop using an iterator once hasNext has returned false,
 * because another thread may already hold it. An iterator left unfinished is simply never returned
 * to the pool.
 */
package net.elravan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class IteratorCache
{
    private static Deque<IteratorCache.IteratorReusable<Object>> dequeIterators;
    private static int[] constants;

    static
    {
        // Must run before the loop because the loop bounds come from constants.
        initConstants();
        dequeIterators = new ArrayDeque();
        int i = IteratorCache.constants[0];

        // Prefills the pool, counting from constants[0] up to constants[1].
        while (!IteratorCache.isGreaterOrEqual(i, IteratorCache.constants[1]))
        {
            IteratorCache.IteratorReadOnly iterator = new IteratorCache.IteratorReadOnly();
            dequeIterators.add(iterator);
            ++i;
        }
    }

    public static Iterator<Object> getReadOnly(List list)
    {
        synchronized (dequeIterators)
        {
            // Iterators in the deque always have hasNext false, so the setList call below never
            // throws for them.
            IteratorCache.IteratorReusable iterator = dequeIterators.pollFirst();

            if (isNull(iterator))
            {
                iterator = new IteratorCache.IteratorReadOnly();
            }

            iterator.setList(list);
            return iterator;
        }
    }

    private static void finished(IteratorCache.IteratorReusable iterator)
    {
        synchronized (dequeIterators)
        {
            // The size is checked before adding, so the pool can exceed constants[1] by at most
            // one. An iterator that is refused keeps its list, so each later hasNext call on it
            // tries finished again.
            if (isLessOrEqual(dequeIterators.size(), IteratorCache.constants[1]))
            {
                iterator.setList((List)null);
                dequeIterators.addLast(iterator);
            }
        }
    }

    private static boolean isLessOrEqual(int first, int second)
    {
        return first <= second;
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = (0x4F ^ 0x57 ^ 0x87 ^ 0xBF) & (79 + 101 - 145 + 156 ^ 77 + 12 - 64 + 134 ^ -" ".length());
        constants[1] = ~0x4803 & 0x4BEB;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isGreaterOrEqual(int first, int second)
    {
        return first >= second;
    }

    public interface IteratorReusable<E> extends Iterator<E>
    {
        void setList(List<E> list);
    }

    /**
     * Iterates by index and decides hasNext ahead of time, in setList and in next, from
     * list.size(). If the list shrinks during iteration, next can throw IndexOutOfBoundsException.
     */
    public static class IteratorReadOnly implements IteratorCache.IteratorReusable<Object>
    {
        private List<Object> list;
        private int index;
        private boolean hasNext;
        private static int[] constants;
        private static String[] messages;

        public boolean hasNext()
        {
            if (isZero(this.hasNext ? 1 : 0))
            {
                // The list check keeps an iterator that was already returned, whose list is now
                // null, from being queued a second time.
                if (isNotNull(this.list))
                {
                    IteratorCache.finished(this);
                }

                return IteratorCache.IteratorReadOnly.constants[0] != 0;
            }
            else
            {
                return this.hasNext;
            }
        }

        public Object next()
        {
            if (isZero(this.hasNext ? 1 : 0))
            {
                // An exhausted iterator returns null here rather than throwing
                // NoSuchElementException.
                return null;
            }
            else
            {
                Object element = this.list.get(this.index);
                this.index += IteratorCache.IteratorReadOnly.constants[1];
                // more is set to constants[1] while elements remain and to constants[0] otherwise,
                // and its lowest bit becomes hasNext.
                int more;

                if (isLessThan(this.index, this.list.size()))
                {
                    more = IteratorCache.IteratorReadOnly.constants[1];
                }
                else
                {
                    more = IteratorCache.IteratorReadOnly.constants[0];
                }

                this.hasNext = (more & 1) != 0;
                return element;
            }
        }

        public void remove()
        {
            throw new UnsupportedOperationException(IteratorCache.IteratorReadOnly.messages[IteratorCache.IteratorReadOnly.constants[2]]);
        }

        public void setList(List<Object> list)
        {
            // Rebinding is refused while elements remain. The exception message names the current
            // list and the new one.
            if (isNonZero(this.hasNext ? 1 : 0))
            {
                throw new RuntimeException(String.valueOf((new StringBuilder(IteratorCache.IteratorReadOnly.messages[IteratorCache.IteratorReadOnly.constants[0]])).append(this.list).append(IteratorCache.IteratorReadOnly.messages[IteratorCache.IteratorReadOnly.constants[1]]).append(list)));
            }
            else
            {
                this.list = list;
                this.index = IteratorCache.IteratorReadOnly.constants[0];
                int more;

                // A null list or an empty one leaves hasNext false, so iteration ends at once.
                if (isNotNull(list) && isLessThan(this.index, list.size()))
                {
                    more = IteratorCache.IteratorReadOnly.constants[1];
                }
                else
                {
                    more = IteratorCache.IteratorReadOnly.constants[0];
                }

                this.hasNext = (more & 1) != 0;
            }
        }

        private static boolean isNonZero(int value)
        {
            return value != 0;
        }

        private static boolean isNotNull(Object object)
        {
            return object != null;
        }

        private static boolean isZero(int value)
        {
            return value == 0;
        }

        private static boolean isLessThan(int first, int second)
        {
            return first < second;
        }

        private static String decryptAes(String encrypted, String key)
        {
            try
            {
                // The key is the digest of the UTF-8 key text. The input is Base64-decoded and
                // then run through the cipher in mode constants[2]. Any exception is printed and
                // turned into a null result.
                SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
                Cipher cipher = Cipher.getInstance("");
                cipher.init(IteratorCache.IteratorReadOnly.constants[2], secretkeyspec);
                byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
                return new String(bytes, StandardCharsets.UTF_8);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                return null;
            }
        }

        private static String decodeXor(String encoded, String key)
        {
            // Base64-decodes the input, then XORs each character with the key characters in turn,
            // wrapping around through i modulo the key length.
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder stringbuilder = new StringBuilder();
            char[] keyChars = key.toCharArray();
            int i = IteratorCache.IteratorReadOnly.constants[0];
            char[] chars = encoded.toCharArray();
            int j = chars.length;
            int k = IteratorCache.IteratorReadOnly.constants[0];

            while (isLessThan(k, j))
            {
                char c = chars[k];
                stringbuilder.append((char)(c ^ keyChars[i % keyChars.length]));
                ++i;
                ++k;

            }

            return String.valueOf(stringbuilder);
        }

        private static void initConstants()
        {
            constants = new int[4];
            constants[0] = (0xEF ^ 0xB9) & ~(0xC0 ^ 0x96);
            constants[1] = " ".length();
            constants[2] = "  ".length();
            constants[3] = "   ".length();
        }

        private static void initMessages()
        {
            // The array size and slot indices come from constants, so initConstants must have run
            // before this method.
            messages = new String[IteratorCache.IteratorReadOnly.constants[3]];
            messages[IteratorCache.IteratorReadOnly.constants[0]] = decodeXor("", "");
            messages[IteratorCache.IteratorReadOnly.constants[1]] = decodeXor("", "");
            messages[IteratorCache.IteratorReadOnly.constants[2]] = decryptAes("", "");
        }

        static
        {
            // The order is required, because initMessages reads constants.
            initConstants();
            initMessages();
        }
    }
}
