/*
 * Holds one received HTTP response: the numeric status, the status line text, the headers and the
 * body, all fixed by the constructor and read through getters.
 */
package net.elravan.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponse
{
    /**
     * Starts at ints[0], which is 0, and is overwritten by the constructor.
     */
    private int status = ints[0];
    private String statusLine = null;
    private Map<String, String> headers = new LinkedHashMap();
    private byte[] body = null;
    private static int[] ints;
    static
    {
        initInts();
    }
    
    public Map getHeaders()
    {
        return this.headers;
    }
    
    public byte[] getBody()
    {
        return this.body;
    }
    
    public String getStatusLine()
    {
        return this.statusLine;
    }
    
    public HttpResponse(int status, String statusLine, Map headers, byte[] body)
    {
        this.status = status;
        this.statusLine = statusLine;
        this.headers = headers;
        this.body = body;
    }
    
    /**
     * Uses the map's own key matching, which is exact and case-sensitive for a LinkedHashMap, and
     * returns null when the header is absent.
     */
    public String getHeader(String name)
    {
        return this.headers.get(name);
    }

    private static void initInts()
	{
		ints = new int[1];
		ints[0] = 0;
	}

    public int getStatus()
    {
        return this.status;
    }
}
