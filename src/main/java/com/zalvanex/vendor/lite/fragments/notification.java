/*
 * Settings screen that shows the shop name and phone from the "user_detail" preferences, plus a
 * contact number prefixed "91-" and an email. It offers English, Hindi and Kannada radio buttons,
 * preset from the Paper "language" entry. Logout blanks the stored name and opens Login through
 * Config.finishAllOpenNewActivity. The language button stores the chosen code via setLanguage and
 * then starts a new MainActivity so the screens are built again under that locale.
 */
package com.zalvanex.vendor.lite.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvanex.vendor.lite.Helper.LocalHelper;
import com.zalvanex.vendor.lite.R;
import com.zalvanex.vendor.lite.Utils.Config;
import com.zalvanex.vendor.lite.activity.Login;
import com.zalvanex.vendor.lite.activity.MainActivity;

import io.paperdb.Paper;

public class notification extends Fragment {
    notification notifications;
    TextView shopname, shopnumber, zalvanex_number, Zalvanex_mail;
    Button logout, language_change;
    RadioGroup languages;
    RadioButton hindi, english, kannada;
    Fragment notification;
    Context context;
    String language_check = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Paper.init(getActivity());
        // Writing a default here guarantees a non-null value for the equals calls below.
        if (Paper.book().read("language") == null) {
            Paper.book().write("language", "en");
            updateView(Paper.book().read("language"));
        } else {
            updateView(Paper.book().read("language"));
        }
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        String number = Config.getSharedPreferences(context, "user_detail","phone", "");
        String name = Config.getSharedPreferences(context, "user_detail", "shop_name", "");
        String phone  = Config.getSharedPreferences(context, "user_detail", "zalvanex_n", "");
        String email1 = Config.getSharedPreferences(context, "user_detail", "zalvanex_mail", "");

        shopname = (TextView) view.findViewById(R.id.business_name);
        shopnumber = (TextView) view.findViewById(R.id.business_no);
        shopname.setText(name);
        shopnumber.setText(number);

        zalvanex_number = (TextView) view.findViewById(R.id.zalvanex_contact);
        Zalvanex_mail = (TextView) view.findViewById(R.id.zalvanex_mail);
        zalvanex_number.setText("91-"+phone);
        Zalvanex_mail.setText(email1);
        logout = (Button) view.findViewById(R.id.logout);
        language_change = (Button) view.findViewById(R.id.language_change);
        english = (RadioButton) view.findViewById(R.id.english);
        hindi = (RadioButton) view.findViewById(R.id.hindi);
        kannada = (RadioButton) view.findViewById(R.id.kannad);
        languages = (RadioGroup) view.findViewById(R.id.Language_group);
        language_check = Paper.book().read("language");

        // A stored code other than en, hi or kn leaves every button unchecked.
        if (language_check.equals("en")) {
            english.setChecked(true);
            hindi.setChecked(false);
            kannada.setChecked(false);
        } else if (language_check.equals("hi")) {
            hindi.setChecked(true);
            english.setChecked(false);
            kannada.setChecked(false);
        } else if (language_check.equals("kn")) {
            kannada.setChecked(true);
            english.setChecked(false);
            hindi.setChecked(false);
        }
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is cleared; the other user_detail entries are left in place.
                Config.putSharedPreferences(context, "user_detail", "name", "");
                Config.finishAllOpenNewActivity(context, new Login());
            }
        });

        language_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage();
                // Starts a new MainActivity on top of the stack; the current activity is not
                // finished here.
                Intent intent =new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    public void setLanguage() {
        // -1 means no button is checked, so only a toast is shown and the stored language stays as
        // it was.
        if (languages.getCheckedRadioButtonId() == -1) {
            Toast.makeText(context, "Language Set to Default", Toast.LENGTH_SHORT).show();
        } else if (english.isChecked()) {
            Paper.book().write("language", "en");
            updateView(Paper.book().read("language"));
        } else if (hindi.isChecked()) {
            Paper.book().write("language", "hi");
            updateView(Paper.book().read("language"));
        } else if (kannada.isChecked()) {
            Paper.book().write("language", "kn");
            updateView(Paper.book().read("language"));
        }
    }

    private void updateView(String lang) {
        LocalHelper.setLocale(getActivity(), lang);
    }

    /**
     * Same restart as the language button, but without saving a language first.
     */
    public void refreshit(){
        Intent intent =new Intent(getActivity(),MainActivity.class);
        startActivity(intent);
    }
}
