/*
 * Unlike the library's picker, which draws its own wheels from place data it ships, this one reads
 * a raw resource named city_data from the app itself, and show throws IllegalStateException when
 * that resource is missing or does not parse as a JSON array.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for the citypickerview library's picker (not served): a dialog with the platform's
 * NumberPickers for province, city and district (the first two only with
 * onlyShowProvinceAndCity), read from the list the app ships as a raw resource (city_data.json:
 * provinces, each with its "city" list, each with its "area" list; every place has a name and an
 * administrative code). It starts at the province, city and district named; turning a wheel
 * refills the wheels after it; "确定" hands province, city, district ("" when not shown) and the
 * code of the last place shown to the OnCityItemClickListener, "取消" closes it.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private static final String DATA = "city_data";
    private final Builder builder;
    private OnCityItemClickListener listener;
    private JSONArray provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        provinces = load(context);
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = text(context, "取消", builder.cancelTextColor);
        TextView title = text(context, builder.title, "#000000");
        TextView confirm = text(context, "确定", builder.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(context, wheels, builder.provinceCyclic);
        cityPicker = wheel(context, wheels, builder.cityCyclic);
        districtPicker = builder.onlyShowProvinceAndCity ? null : wheel(context, wheels, builder.districtCyclic);
        root.addView(wheels);
        fill(provincePicker, provinces, builder.province);
        fill(cityPicker, cities(), builder.city);
        if (districtPicker != null) {
            fill(districtPicker, areas(), builder.district);
        }
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityPicker, cities(), null);
            if (districtPicker != null) {
                fill(districtPicker, areas(), null);
            }
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (districtPicker != null) {
                fill(districtPicker, areas(), null);
            }
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            try {
                JSONObject province = provinces.getJSONObject(provincePicker.getValue());
                JSONObject city = cities().getJSONObject(cityPicker.getValue());
                JSONObject district = districtPicker == null ? null : areas().getJSONObject(districtPicker.getValue());
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province.getString("name"), city.getString("name"),
                            district == null ? "" : district.getString("name"),
                            (district == null ? city : district).getString("code"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city");
    }

    private JSONArray areas() {
        return cities().optJSONObject(cityPicker.getValue()).optJSONArray("area");
    }

    /**
     * Shows the places' names on the wheel and selects the one named (the first if none is).
     */
    private void fill(NumberPicker picker, JSONArray places, String selected) {
        String[] names = new String[places.length()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = places.optJSONObject(i).optString("name");
            if (names[i].equals(selected)) {
                index = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
    }

    private NumberPicker wheel(Context context, LinearLayout wheels, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setPadding(0, builder.itemPadding, 0, builder.itemPadding);
        // NumberPicker's setters for text color and size start at API 29, so on older devices the
        // wheels keep the platform's look and textColor has no effect, while the library's own
        // wheels take both on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(builder.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView text(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(builder.textSize + 2);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static JSONArray load(Context context) {
        int id = context.getResources().getIdentifier(DATA, "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new JSONArray(bytes.toString("UTF-8"));
        } catch (IOException | JSONException | Resources.NotFoundException e) {
            throw new IllegalStateException("城市数据读取失败:" + DATA, e);
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /**
         * Taken; the platform's NumberPicker shows its own number of rows.
         */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
