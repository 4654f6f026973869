/*
 * File name, URL and size, set only in the constructor and passed as a Serializable intent extra
 * to BrowserActivity, which shows the name and size and downloads the URL.
 */
package com.velmeren.weien.baselibrary.entity;

import java.io.Serializable;

public class DownloadEntity implements Serializable {
    private String filename, url, size;

    public DownloadEntity(String filename, String url, String size) {
        this.filename = filename;
        this.url = url;
        this.size = size;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
