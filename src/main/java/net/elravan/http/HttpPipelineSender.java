/*
 * Runs as a worker thread that opens the socket for an HttpPipelineConnection and then writes
 * queued requests to it one after another. run calls connect first, which stores the socket on the
 * connection, and then loops until the thread is interrupted: it takes the next request from the
 * connection, writes its request line and headers to the connection's output stream, and reports
 * the request as sent. An InterruptedException ends the thread quietly, and any other exception is
 * handed to the connection together with the request being sent. The static tables must be built
 * with ints first, because every lookup into strings goes through ints.
 */
package net.elravan.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpPipelineSender extends Thread
{
    private HttpPipelineConnection httpPipelineConnection;
    private static final String CRLF;
    private static String[] strings;
    private static Charset ASCII;
    private static int[] ints;

    /**
     * initInts has to run before initStrings, because initStrings sizes and indexes its array
     * through ints; CRLF and the ASCII charset used by write are then read from slots 0 and 1.
     */
    static
    {
        initInts();
        initStrings();
        CRLF = strings[ints[0]];
        ASCII = Charset.forName(strings[ints[1]]);
    }

    /**
     * Used as the loop test in decryptXor.
     */
    private static boolean isLessThan(int left, int right)
    {
        int i = 0;
        if (left < right) {
            i = 1;
        }
        return i != 0;
    }

    /**
     * Fills all nine slots, 0 through 8, since ints[10] is 9 and ints[9] is 8; slot 2 names the
     * thread, and slots 3 to 8 are the separators writeRequest places between request parts. A
     * decoder that fails returns null, so its slot stays null.
     */
    private static void initStrings()
    {
        strings = new String[ints[10]];
        
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptXor("", "");
        strings[ints[2]] = decryptXor("", "");
        strings[ints[4]] = decryptXor("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[6]] = decryptXor("", "");
        strings[ints[7]] = decryptXor("", "");
        strings[ints[8]] = decryptXor("", "");
        strings[ints[9]] = decryptDefault("", "");
    }

    private static boolean isZero(int value)
    {
        int i = 0;
        if (value == 0) {
            i = 1;
        }
        return i != 0;
    }

    /**
     * Writes the request line as method, slot 3, file, slot 4, version, slot 5; then each header
     * as name, slot 6, value, slot 7; and finally slot 8 on its own. Headers go out in the map's
     * iteration order, which is insertion order for the LinkedHashMap that HttpRequest starts
     * with.
     */
    private void writeRequest(HttpRequest request, OutputStream out)
      throws IOException
    {
        String line = "";
        
        line = new StringBuilder(String.valueOf(line)).append(request.getMethod()).append(strings[ints[4]]).append(request.getFile()).append(strings[ints[5]]).append(request.getHttp()).append(strings[ints[6]]).toString();
        
        write(out, line);
        
        Map<String, String> headers = request.getHeaders();
        
        Iterator iterator = headers.keySet().iterator();
        
        // hasNext gives 1 while keys remain, so isZero is false and the loop goes on; once the
        // keys run out, isZero(0) is true and the loop stops.
        while (!isZero(iterator.hasNext()? 1 : 0))
        {
            String name = (String)iterator.next();
            
            String value = request.getHeaders().get(name);
            
            line = "";
            
            line = new StringBuilder(String.valueOf(line)).append(name).append(strings[ints[7]]).append(value).append(strings[ints[8]]).toString();
            

            write(out, line);
        }
        line = "";
        line = strings[ints[9]];
        write(out, line);
    }
    
    /**
     * Hashes the UTF-8 bytes of key and uses the full digest as the key, then Base64-decodes the
     * input and decrypts it in mode ints[2], which is 2. On any exception it prints the stack
     * trace and returns null.
     */
    private static String decryptDefault(String encrypted, String key) {
    	try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}

	/**
	 * With getBytes(Charset), characters that the charset cannot map become its replacement byte,
	 * and no exception is thrown.
	 */
	private void write(OutputStream out, String text)
      throws IOException
    {
        byte[] bytes = text.getBytes(ASCII);
        
        out.write(bytes);
    }
    
    @Override
    public void run()
    {
        HttpPipelineRequest pipelineRequest = null;
        try
        {
            connect();
            // Thread.interrupted also clears the flag, so an interrupt ends the loop at most once.
            while (!isNonZero(Thread.interrupted()? 1 : 0))
            {
                // pipelineRequest stays null if connect throws, so onExceptionSend can receive a
                // null request.
                pipelineRequest = this.httpPipelineConnection.getNextRequestSend();
                
                HttpRequest httpRequest = pipelineRequest.getHttpRequest();
                
                OutputStream out = this.httpPipelineConnection.getOutputStream();
                
                writeRequest(httpRequest, out);
                
                this.httpPipelineConnection.onRequestSent(pipelineRequest);
            }
        }
        catch (InterruptedException e)
        {
            return;
        }
        catch (Exception e)
        {
            this.httpPipelineConnection.onExceptionSend(pipelineRequest, e);
        }
    }
    
    private static boolean isNonZero(int value)
    {
        boolean bool = false;
        if (value != 0) {
            bool = true;
        }
        return bool;
    }
    
    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encrypted, String key) {
		// keyIndex advances with i, so character i is XORed with key[i % key length]; with a key
		// of length 3, character 4 uses key[1].
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = encrypted.toCharArray();
		int length = chars.length;

		for (int i = ints[0]; isLessThan(i, length); ++i) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}
    
    public HttpPipelineSender(HttpPipelineConnection httpPipelineConnection)
    {
        // The thread name is slot 2 of the decoded table.
        super(strings[ints[2]]);
        
        this.httpPipelineConnection = null;
        
        this.httpPipelineConnection = httpPipelineConnection;
    }

    /**
     * Apart from the timeout in slot 3, ints[k] is k for k up to 2 and k - 1 for k from 4 to 10,
     * so the nine string slots are 0 to 8.
     */
    private static void initInts()
	{
		ints = new int[11];
		ints[0] = 0;
		ints[1] = 1;
		// 2 is used as Cipher.DECRYPT_MODE
		ints[2] = 2;
		// connect timeout in milliseconds (5000)
		ints[3] = -(~0x3088 & 0x34fd) & (~0x4002 & 0x57fe);
		ints[4] = 3;
		ints[5] = 4;
		ints[6] = 5;
		ints[7] = 6;
		ints[8] = 7;
		ints[9] = 8;
		ints[10] = 9;
	}

	/**
	 * The digest is cut to ints[9], which is 8 bytes, because DES takes an 8-byte key.
	 */
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							ints[9]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
    
    /**
     * Socket(proxy) sends the connection through the request's proxy, or connects directly for
     * Proxy.NO_PROXY. A connect timeout throws an exception, which reaches the general catch in
     * run. The socket is stored on the connection, and run later takes its output stream from
     * there.
     */
    private void connect()
      throws IOException
    {
        String host = this.httpPipelineConnection.getHost();
        int port = this.httpPipelineConnection.getPort();
        Proxy proxy = this.httpPipelineConnection.getProxy();
        Socket socket = new Socket(proxy);
        int timeout = ints[3];
        socket.connect(new InetSocketAddress(host, port), timeout);
        this.httpPipelineConnection.setSocket(socket);
    }
}
