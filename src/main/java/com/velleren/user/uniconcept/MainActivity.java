/*
 * Hosts the bottom-bar navigation. Each of the four direct items replaces the container with a
 * fresh fragment through open, which pushes the change onto the back stack. The more item goes
 * through show_more and, for its last entry, through show_language. onCreate stores the default
 * language before any fragment reads it and adds Home only on a fresh start. Fragments call
 * select_icon to mark their bar item, and show_language empties the back stack so that only a new
 * Home remains.
 */
package com.velleren.user.uniconcept;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velleren.user.uniconcept.fragments.About;
import com.velleren.user.uniconcept.fragments.Authories;
import com.velleren.user.uniconcept.fragments.Co_Operations;
import com.velleren.user.uniconcept.fragments.Gallery;
import com.velleren.user.uniconcept.fragments.Home;
import com.velleren.user.uniconcept.fragments.Join;
import com.velleren.user.uniconcept.fragments.News;
import com.velleren.user.uniconcept.fragments.Notifications;
import com.velleren.user.uniconcept.fragments.Packages;
import com.velleren.user.uniconcept.fragments.Parteners;
import com.velleren.user.uniconcept.fragments.Programs;
import com.velleren.user.uniconcept.fragments.Send_Message;
import com.velleren.user.uniconcept.fragments.Services;
import com.velleren.user.uniconcept.fragments.Start_Up;
import com.velleren.user.uniconcept.fragments.Team;

/**
 * The only activity. It holds the toolbar (title, back), the fragment container and the bottom bar
 * (home, services, packages, programs, more). Every screen is a fragment in R.id.container; Home
 * is shown first and is not on the back stack. The more item opens a menu of the other screens
 * and of the language, which is kept under "lang" in the "pref" preferences as "en" or "ar".
 */
public class MainActivity extends AppCompatActivity {
    TextView nav_home, nav_services, nav_packages, nav_programs, nav_more;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen reads "lang" and expects "en" or "ar", so it is stored before the first one.
        prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The default is written only when the key is absent, so a language the user picked
        // earlier is not reset to English on each launch.
        if (!prefs.contains("lang")) {
            prefs.edit().putString("lang", "en").apply();
        }
        setContentView(R.layout.activity_main);

        // select_icon reads these five fields, so it must not be called before onCreate has looked
        // them up.
        nav_home = findViewById(R.id.nav_home);
        nav_services = findViewById(R.id.nav_services);
        nav_packages = findViewById(R.id.nav_packages);
        nav_programs = findViewById(R.id.nav_programs);
        nav_more = findViewById(R.id.nav_more);

        // Tapping home also goes through open, so this Home, unlike the first one, is pushed onto
        // the back stack.
        nav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Home());
            }
        });
        nav_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Services());
            }
        });
        nav_packages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Packages());
            }
        });
        nav_programs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Programs());
            }
        });
        nav_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_more();
            }
        });

        // On recreation the fragment manager restores the fragments it held, so adding Home again
        // would put a second copy in the container. The first Home has no back stack entry, so
        // back from it leaves the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Home()).commit();
        }
    }

    /**
     * Colours the bar item named by name ("home", "services", "packages", "programs", "more") as
     * selected and the others as unselected; any other name, such as "none", selects none.
     */
    public void select_icon(String name) {
        // The two arrays are parallel: names[i] belongs to items[i], so reordering one needs the
        // same change in the other. A null name matches nothing, because equals on a literal
        // returns false, and it leaves all five unselected.
        String[] names = {"home", "services", "packages", "programs", "more"};
        TextView[] items = {nav_home, nav_services, nav_packages, nav_programs, nav_more};
        for (int i = 0; i < items.length; i++) {
            items[i].setTextColor(ContextCompat.getColor(this,
                    names[i].equals(name) ? R.color.bar_selected : R.color.bar_unselected));
        }
    }

    /**
     * Each call pushes one entry named "xyz", so back undoes exactly this replace. Opening the
     * same screen twice pushes two entries.
     */
    void open(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack("xyz")
                .commit();
    }

    void show_more() {
        // The position in this array is the which value handled in the switch below: for example,
        // index 0 is the start up list, 10 is send message and 11 is language. Inserting or moving
        // a label must be matched there.
        int[] labels = {R.string.start_up_list, R.string.team, R.string.partners, R.string.gallery,
                R.string.about, R.string.news, R.string.competent, R.string.cooperating_companies,
                R.string.notifications, R.string.join_request, R.string.send_message, R.string.language};
        CharSequence[] items = new CharSequence[labels.length];
        for (int i = 0; i < labels.length; i++) {
            items[i] = getString(labels[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.more)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 11, the language entry, is the only position that reaches default,
                        // since the dialog lists exactly these twelve labels.
                        switch (which) {
                            case 0: open(new Start_Up()); break;
                            case 1: open(new Team()); break;
                            case 2: open(new Parteners()); break;
                            case 3: open(new Gallery()); break;
                            case 4: open(new About()); break;
                            case 5: open(new News()); break;
                            case 6: open(new Authories()); break;
                            case 7: open(new Co_Operations()); break;
                            case 8: open(new Notifications()); break;
                            case 9: open(new Join()); break;
                            case 10: open(new Send_Message()); break;
                            default: show_language(); break;
                        }
                    }
                })
                .show();
    }

    /**
     * Stores the chosen language and shows Home afresh, so that the screens read it again.
     */
    void show_language() {
        CharSequence[] items = {getString(R.string.english), getString(R.string.arabic)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.language)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position 1 is Arabic, because items lists English and then Arabic; any
                        // other position stores "en".
                        prefs.edit().putString("lang", which == 1 ? "ar" : "en").apply();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Popping with a null name and the inclusive flag empties the whole back
                        // stack, so no screen built with the old language can be returned to.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // Home goes in without a back stack entry, which matches the state after
                        // onCreate.
                        fragmentManager.beginTransaction().replace(R.id.container, new Home()).commit();
                    }
                })
                .show();
    }
}
