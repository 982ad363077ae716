/*
 * Holds one decoded barcode. Text, bytes, format and timestamp are fixed when it is built, while
 * points, metadata and title can change afterwards. The four-argument constructor derives the bit
 * count from the bytes and stamps the current time. Metadata starts null and is created or merged
 * on demand, and new points are appended. toJson and fromJson carry only text, format and title,
 * so bytes, points, metadata and the scan time are lost on the round trip.
 */
package com.google.zxing;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A decoded barcode: its text, raw bytes, result points, format and metadata. The app reads text
 * and format directly and carries a scan between screens as JSON (toJson / fromJson).
 */
public final class Result {

    public final String text;
    public final byte[] rawBytes;
    public final int numBits;
    public ResultPoint[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType, Object> resultMetadata;
    public final long timestamp;
    /**
     * Title shown above a link on the result screen; null when the scan has none (e.g. history).
     */
    public String title;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        // Eight bits per byte, so 3 bytes give 24 and null bytes give 0.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, System.currentTimeMillis());
    }

    public Result(String text, byte[] rawBytes, int numBits, ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public int getNumBits() {
        return numBits;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public Map<ResultMetadataType, Object> getResultMetadata() {
        return resultMetadata;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            // The EnumMap is created on the first put, so getResultMetadata returns null until
            // then.
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata == null) {
            return;
        }
        if (resultMetadata == null) {
            // The caller's map is adopted as it is, so later puts here write into that same map.
            resultMetadata = metadata;
        } else {
            resultMetadata.putAll(metadata);
        }
    }

    public void addResultPoints(ResultPoint[] newPoints) {
        if (newPoints == null || newPoints.length == 0) {
            return;
        }
        if (resultPoints == null) {
            resultPoints = newPoints;
            return;
        }
        // Old points come first and new ones follow, so 2 and 3 points give 5. A new array is
        // built, which leaves the earlier array unchanged.
        ResultPoint[] all = new ResultPoint[resultPoints.length + newPoints.length];
        System.arraycopy(resultPoints, 0, all, 0, resultPoints.length);
        System.arraycopy(newPoints, 0, all, resultPoints.length, newPoints.length);
        resultPoints = all;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The scan as JSON: text, format name and title. Absent values are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
            json.put("format", format == null ? null : format.name());
            json.put("f7430h", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Rebuilds a Result from toJson()'s JSON; null when the string is not such JSON.
     */
    public static Result fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // An absent format stays null. An unknown name makes valueOf throw, the exception is
            // caught below, and the whole result is null.
            BarcodeFormat format = object.has("format") ? BarcodeFormat.valueOf(object.getString("format")) : null;
            // Rebuilt with no bytes or points, so numBits is 0 and the timestamp is the time of
            // this call.
            Result result = new Result(object.optString("text", null), null, null, format);
            // The null fallback keeps an absent title null.
            result.title = object.optString("f7430h", null);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Only the text, so converting a result to a string shows neither format nor title.
        return text;
    }
}
