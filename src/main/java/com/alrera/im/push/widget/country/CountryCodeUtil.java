package com.alrera.im.push.widget.country;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Country names and dialling codes, read from assets/countries.txt. Each line there is
 * "+code,English name,Chinese name". Names are given in Chinese when the context's language is
 * Chinese, otherwise in English.
 */
public class CountryCodeUtil {

    private static final String FILE = "countries.txt";
    /**
     * The country used when a name is not in the list; the callers use the same default when
     * location gives no country.
     */
    private static final String DEFAULT_COUNTRY = "中国";

    private static List<String[]> rows;

    /**
     * All countries, sorted by their index letter and then by name, "#" last.
     */
    public static List<CountrySortModel> getCountryList(Context context) {
        boolean chinese = isChinese(context);
        List<CountrySortModel> list = new ArrayList<>();
        for (String[] row : getRows(context)) {
            String name = chinese ? row[2] : row[1];
            list.add(new CountrySortModel(name, row[0], letterOf(name)));
        }
        Collections.sort(list, (o1, o2) -> {
            if (!o1.sortLetters.equals(o2.sortLetters)) {
                if ("#".equals(o1.sortLetters)) {
                    return 1;
                }
                if ("#".equals(o2.sortLetters)) {
                    return -1;
                }
                return o1.sortLetters.compareTo(o2.sortLetters);
            }
            return o1.countryName.compareTo(o2.countryName);
        });
        return list;
    }

    /**
     * Looks the country up by its English or Chinese name (case is ignored) and returns
     * "Name(+code)" with the name in the app's language, e.g. "China(+86)" for "中国". A name not
     * in the list gives the default country.
     */
    public static String getCountryCode(Context context, String country) {
        boolean chinese = isChinese(context);
        String[] found = find(context, country);
        if (found == null) {
            found = find(context, DEFAULT_COUNTRY);
        }
        return (chinese ? found[2] : found[1]) + "(" + found[0] + ")";
    }

    private static String[] find(Context context, String country) {
        if (country == null) {
            return null;
        }
        String name = country.trim();
        for (String[] row : getRows(context)) {
            if (row[1].equalsIgnoreCase(name) || row[2].equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    private static String letterOf(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        String pinyin = Pinyin.toPinyin(name.charAt(0));
        String letter = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private static synchronized List<String[]> getRows(Context context) {
        if (rows == null) {
            List<String[]> read = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(FILE), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",");
                    if (parts.length == 3) {
                        read.add(new String[]{parts[0].trim(), parts[1].trim(), parts[2].trim()});
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + FILE, e);
            }
            rows = read;
        }
        return rows;
    }
}
