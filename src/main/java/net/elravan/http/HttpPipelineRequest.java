/*
 * Wraps one HttpRequest so it can be queued on a pipelined connection.
 */
package net.elravan.http;

public class HttpPipelineRequest
{
    private final HttpRequest httpRequest;

    public HttpPipelineRequest(HttpRequest httpRequest)
    {
        this.httpRequest = httpRequest;
    }

    public HttpRequest getHttpRequest()
    {
        return this.httpRequest;
    }
}
