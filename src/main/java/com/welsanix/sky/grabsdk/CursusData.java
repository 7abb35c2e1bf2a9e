package com.welsanix.sky.grabsdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

/** Small JSON files the SDK keeps in the app's files folder ("cursus": the current airport). */
public class CursusData {

    public static String readFromFile(Context context, String name) throws IOException {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    public static void writeToFile(Context context, String name, String data) {
        try {
            Files.write(new File(context.getFilesDir(), name).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /** The current airport's currency symbol, "" when no airport was loaded. */
    public static String retrieveCurrencySymbolForCurrentAirport() {
        try {
            JSONObject airport = new JSONObject(readFromFile(Grab.shared.context, "cursus")).optJSONObject("currentAirport");
            return airport != null ? airport.optString("currencySymbol", "") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
