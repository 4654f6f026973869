/*
 * One material file as parsed from the list reply; MaterialListAdapter shows its name, extension
 * and size, while the preview and download URLs have getters only.
 */
package com.velmeren.weien.baselibrary.entity;

public class MaterialListEntity {
    /**
     * Gson maps by field name, so these names must match the reply's JSON keys.
     */
    private String filename, ext, filesize, preview_url, download_url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getDownload_url() {
        return download_url;
    }
}
