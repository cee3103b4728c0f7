/*
 * Maps a JSON object holding three keyed lists of strings onto three fields through Gson's
 * @SerializedName, with plain getters and setters around them.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SSEIndexBean implements Serializable {
    @SerializedName("000001.SS")
    private List<String> shanghaiIndex;
    @SerializedName("399001.SZ")
    private List<String> shenzhenIndex;
    @SerializedName("399006.SZ")
    private List<String> chinextIndex;

    public List<String> getShanghaiIndex() {
        return shanghaiIndex;
    }

    public List<String> getShenzhenIndex() {
        return shenzhenIndex;
    }

    public List<String> getChinextIndex() {
        return chinextIndex;
    }

    /**
     * Setters keep the given list reference without copying, so later changes to that list show
     * through the getters.
     */
    public void setShanghaiIndex(List<String> shanghaiIndex) {
        this.shanghaiIndex = shanghaiIndex;
    }

    public void setShenzhenIndex(List<String> shenzhenIndex) {
        this.shenzhenIndex = shenzhenIndex;
    }

    public void setChinextIndex(List<String> chinextIndex) {
        this.chinextIndex = chinextIndex;
    }
}
