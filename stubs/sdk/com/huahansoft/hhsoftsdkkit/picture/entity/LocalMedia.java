// Stand-in for the maker's SDK class LocalMedia (com.huahansoft.hhsoftsdkkit.picture.entity): one picked file,
// by local path.
package com.huahansoft.hhsoftsdkkit.picture.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
