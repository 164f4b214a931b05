/*
 * Receives a finished download's URL with its data or the failure.
 */
package net.elravan.http;

public interface IFileDownloadListener
{
    void fileDownloadFinished(String url, byte[] data, Throwable exception);
}
