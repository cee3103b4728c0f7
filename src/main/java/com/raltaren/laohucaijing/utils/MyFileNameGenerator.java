/*
 * Parses the url, rebuilds scheme, host and path, and hashes the result with MD5 into 32 hex
 * digits. A short extension taken from the path is added so the cached file keeps its type. Urls
 * without a host are hashed whole.
 */
package com.raltaren.laohucaijing.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a cached video by its url without the query, so that signed links to one file share the
 * cache: MD5 of scheme, host and path, plus the file's extension.
 */
public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String key = uri.getScheme() + "://" + uri.getHost() + path;
        String extension = "";
        int dot = path.lastIndexOf('.');
        // The dot must sit in the last segment and leave at most five characters, dot included.
        // "/a.mp4" gives ".mp4", while "/v.d/file" and "/a.longext" give no extension.
        if (dot >= 0 && dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            extension = path.substring(dot);
        }
        return md5(TextUtils.isEmpty(uri.getHost()) ? url : key) + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest whose top bytes are zero still gives
            // exactly 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
