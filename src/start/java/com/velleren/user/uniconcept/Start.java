package com.velleren.user.uniconcept;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (start.sh): runs the app under Robolectric against the server stand-in, does
 * Firebase's part at launch (hands the install's token to the app's messaging service) and follows
 * the steps of the "steps" property, separated by ";;": "tap:NAME" taps the view whose id name or
 * text is NAME, "type:ID=TEXT" types into a field, "pick:ID=VALUE" turns a wheel, "allow" and "deny"
 * answer the last permission request, "back" presses back. After the start and each step it writes
 * target/screens/NN.png and prints the texts on screen, the last toast and the activities opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        Screen screen = Screen.launch();
        try {
            // Android creates the service from the manifest; Firebase hands it a new install's token.
            Robolectric.setupService(FirebaseIDService.class).onNewToken(FirebaseInstanceId.getInstance().getToken());
            screen.settle();
            report(screen, 0, "start");
            int n = 0;
            for (String step : System.getProperty("steps", "").split(";;")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                if (step.equals("back")) {
                    screen.back();
                } else if (step.equals("allow") || step.equals("deny")) {
                    screen.answer(step.equals("allow"));
                } else if (step.startsWith("tap:")) {
                    screen.tap(step.substring(4));
                } else if (step.startsWith("type:") && step.contains("=")) {
                    screen.type(step.substring(5, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
                } else if (step.startsWith("pick:") && step.contains("=")) {
                    screen.pick(step.substring(5, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
                } else {
                    throw new IllegalArgumentException("Unknown step \"" + step
                            + "\": use tap:NAME, type:ID=TEXT, pick:ID=VALUE, allow, deny or back");
                }
                report(screen, ++n, step);
            }
        } finally {
            screen.close();
        }
    }

    private static void report(Screen screen, int n, String step) throws Exception {
        File png = new File(String.format("target/screens/%02d.png", n));
        screen.png(png);
        System.out.println("== " + n + ": " + step + " -> " + png);
        for (String text : screen.texts()) {
            System.out.println("   " + text);
        }
        System.out.println("   toast: " + screen.toast());
        for (Intent intent : screen.opened()) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            System.out.println("   opened: " + intent.getAction() + " " + intent.getDataString());
        }
    }
}
