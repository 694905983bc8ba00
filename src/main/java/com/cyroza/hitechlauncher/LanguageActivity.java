/*
 * Shows a themed list of languages and, when one is picked, stores its code, switches the app's
 * locale and closes. onCreate reads the theme colour, sizes text from the screen width and wires
 * LanguageAdapter and LanguageItemClickListener to the list. The listener later calls
 * applyLanguage with the code at the tapped position.
 */
package com.cyroza.hitechlauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {
    ListView languageList;
    static int screenWidth;
    /**
     * Static so LanguageAdapter can size its rows; it is set in onCreate as one sixtieth of the
     * screen width, so 1080 px gives 18.
     */
    static int gridUnit;
    LinearLayout backLayout;
    SharedPreferences preferences;
    public static String themeColor;

    /**
     * Parallel to languageCodes: entry i of each array is the same language, and both hold 23
     * entries, so reordering one alone selects the wrong locale.
     */
    String[] languageNames ={"العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)", "English",
            "français (French)", "Deutsche (German)", "ελληνικά (Greek)", "हिंदी (Hindi)", "Magyar (Hungarian)",
            "bahasa Indonesia (Indonesian)", "italiano (Italian)", "日本語 (Japanese)", "Melayu (Malay)", "Polskie (Polish)",
            "português (Portugues)", "Română (Romanian)", "русский (Russian)", "Српски (Serbian)", "Español (Spanish)",
            "ไทย (Thai)", "Türk (Turkish)", "український (Ukrainian)", "Tiếng Việt (Vietnamese)"};
    String[] languageCodes = {"ar", "zh-rCN", "zh-rTW", "en", "fr", "de", "el", "hi", "hu", "in", "it", "ja",
            "ms", "pl", "pt", "ro", "ru", "sr", "es", "th", "tr", "uk", "vi"};
    Context appContext;
    Activity activity;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        appContext = this;
        activity = this;
        preferences = getSharedPreferences("com.cyroza.hitechlauncher", MODE_PRIVATE);
        // The default "00FF00" is a hex colour without the leading '#', which is added where it is
        // parsed below.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        gridUnit = screenWidth/60;

        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));

        }


        AppUtils.setupActivity(activity);

        backLayout = findViewById(R.id.mainBackLang);
        languageList = findViewById(R.id.listViewLanguage);

        TextView languageActivityHeader = findViewById(R.id.languageActivityHeader);
        languageActivityHeader.setTextColor(Color.BLACK);
        languageActivityHeader.setBackgroundColor(Color.parseColor("#" + themeColor));
        // Header text size is four grid units, e.g. 72 for an 18-unit grid.
        AppUtils.styleText(appContext, 4*gridUnit, languageActivityHeader, false);
        ArrayList<String> languages = new ArrayList<>();
        Collections.addAll(languages, languageNames);
        LanguageAdapter languageAdapter = new LanguageAdapter(this,this,R.layout.language_textview, languages);
        languageList.setAdapter(languageAdapter);
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));





    }

    /**
     * Saves the code first so the choice persists after the activity finishes. The two Chinese
     * codes carry a resource-style region suffix, so they are mapped to the built-in Locale
     * constants instead of being used as a plain language code.
     */
    void applyLanguage(String languageCode, SharedPreferences sharedPreferences){
        sharedPreferences.edit().putString("LANGUAGE_CODE",languageCode).apply();
        Locale newLocale = new Locale(languageCode);
        if (languageCode.equals("zh-rTW")){
            newLocale = Locale.TRADITIONAL_CHINESE;
        }
        else if (languageCode.equals("zh-rCN")){
            newLocale = Locale.SIMPLIFIED_CHINESE;
        }
        Locale.setDefault(newLocale);
        Configuration config = new Configuration();
        config.locale = newLocale;
        // Updating the base context's resources makes later string lookups, including the toast's
        // text below, use the new locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(appContext,getResources().getString(R.string.languageset),Toast.LENGTH_SHORT).show();

        // Closing here returns to the previous screen once the locale has been applied.
        finish();
    }
}
