package com.obrano.trip.backend;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The attachment endpoint of the backend replacement: a file upload (FileUploader, multipart with
 * the file as "fileUpload", its "md5Hash" and "businessIdentify"). It keeps the file's name and
 * size in "uploads", under its md5, where the forms that name md5 hashes refer to it, and answers
 * {"code","msg"}, which is all the uploader reads. An upload without a file or md5 is refused.
 * Its bytes answer its URL: http://img.travel.example/md5.mp3 for a voice note (by its file's
 * name), else md5.jpg and, the same picture, its thumbnail md5-thumb.jpg.
 */
class AttachmentRoutes {

    static final int FAILED = 1001;
    /** The names of voice notes. */
    static final String VOICE = "(?i).*\\.(mp3|amr|wav|m4a|aac)";

    /** Where an upload is served (host and path): md5.mp3 for a voice note, else md5.jpg. */
    static String url(String md5, boolean voice) {
        return "img.travel.example/" + md5 + (voice ? ".mp3" : ".jpg");
    }

    /** Where an uploaded picture's thumbnail, the same picture, is served (host and path). */
    static String thumbnail(String md5) {
        return "img.travel.example/" + md5 + "-thumb.jpg";
    }

    static void register(final Backend b) {
        try {
            b.load("/attachment.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.route("/app/api/upload", r -> {
            String name = r.get("fileUpload");
            String md5 = r.get("md5Hash").trim();
            if (name.isEmpty() || !r.params.has("fileUpload_size")) {
                return Backend.answer(FAILED, "没有上传文件");
            }
            if (md5.isEmpty()) {
                return Backend.answer(FAILED, "缺少文件MD5");
            }
            JSONObject upload = b.find("uploads", "md5Hash", md5);
            if (upload == null) {
                upload = b.insert("uploads", new JSONObject().put("md5Hash", md5), "id");
            }
            boolean voice = name.matches(VOICE);
            String url = url(md5, voice);
            upload.put("name", name)
                    .put("size", r.params.getInt("fileUpload_size"))
                    .put("businessIdentify", r.get("businessIdentify"))
                    .put("url", "http://" + url);
            byte[] bytes = (byte[]) r.params.get("fileUpload_bytes");
            b.files.put(url, bytes);
            if (!voice) {
                b.files.put(thumbnail(md5), bytes);
            }
            return Backend.answer(Backend.SUCCESS, "上传成功");
        });
    }
}
