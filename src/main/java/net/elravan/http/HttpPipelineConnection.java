package net.elravan.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One connection to a host that requests are pipelined over: requests wait in a queue until the
 * sender takes them, each is flushed once written, and a failed send closes the connection.
 */
public class HttpPipelineConnection
{
    private final String host;
    private final int port;
    private final Proxy proxy;
    /**
     * The queue is unbounded: adding never waits, and take waits for a request.
     */
    private final BlockingQueue<HttpPipelineRequest> requestsToSend = new LinkedBlockingQueue<>();
    private Socket socket;
    private OutputStream outputStream;

    public HttpPipelineConnection(String host, int port, Proxy proxy)
    {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
    }

    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    public Proxy getProxy()
    {
        return this.proxy;
    }

    public void addRequest(HttpPipelineRequest request)
    {
        // LinkedBlockingQueue rejects a null request with a NullPointerException.
        this.requestsToSend.add(request);
    }

    /** Waits until a request is queued and takes it. */
    public HttpPipelineRequest getNextRequestSend() throws InterruptedException
    {
        // The sending thread blocks here; an interrupt ends the wait with InterruptedException.
        return this.requestsToSend.take();
    }

    public synchronized void setSocket(Socket socket) throws IOException
    {
        this.socket = socket;
        // The stream is taken once per socket, so getOutputStream returns it until the next
        // setSocket.
        this.outputStream = socket.getOutputStream();
    }

    public synchronized OutputStream getOutputStream() throws IOException
    {
        if (this.outputStream == null)
        {
            // Writing before any socket is set fails here, with the host and port in the message.
            throw new IOException("Not connected: " + this.host + ":" + this.port);
        }

        return this.outputStream;
    }

    public synchronized void onRequestSent(HttpPipelineRequest request) throws IOException
    {
        // Flushing after each request sends it at once rather than leaving it in the buffer until
        // the next one.
        this.outputStream.flush();
    }

    /** The request that was being sent when it failed (null if the connection itself failed) stays unsent; the socket is closed. */
    public synchronized void onExceptionSend(HttpPipelineRequest request, Exception exception)
    {
        if (this.socket != null)
        {
            try
            {
                this.socket.close();
            }
            catch (IOException e)
            {
                // A failure to close is kept as suppressed on the send exception so it does not
                // replace it.
                exception.addSuppressed(e);
            }
        }
    }
}
