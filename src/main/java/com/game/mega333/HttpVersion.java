/*
 * Fetches the update server's version string by building a query URL, reading the reply as UTF-8
 * and trimming surrounding whitespace.
 */
package com.game.mega333;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class HttpVersion {

    private String url;
    private String serverName;
    private String phpFile;

    public HttpVersion(String url, String serverName, String phpFile){
        this.url = url;
        this.serverName = serverName;
        this.phpFile = phpFile;
    }

    // Asks the update server which version it holds
    public String sendGet() throws Exception{
        URL get = new URL(url + "/" + phpFile + "?serverName=" + serverName);
        return IOUtils.toString(get, StandardCharsets.UTF_8).trim();
    }

}
