package com.example.boya.importproject;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.boya.importproject.activity.main.MainActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README, "Start"), not a test: starts the backend stand-in, launches the app from its
 * launcher SpalshActivity under Robolectric, lets the main looper run, then prints the texts the screen shows
 * and writes a screenshot of the window (with a dialog that shows, drawn on top) to metro.screenshot
 * (default target/start-screen.png). Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        MetroBackend.start();
        MainActivity main = AppHost.launch();
        AppHost.idle(3000);

        View window = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " shows: " + AppHost.texts(window));
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        window.draw(canvas);
        Dialog dialog = AppHost.dialog();
        if (dialog != null) {
            View dialogWindow = dialog.getWindow().getDecorView();
            System.out.println("== its dialog shows: " + AppHost.texts(dialogWindow));
            canvas.translate((window.getWidth() - dialogWindow.getWidth()) / 2f, (window.getHeight() - dialogWindow.getHeight()) / 2f);
            dialogWindow.draw(canvas);
        }
        File file = new File(System.getProperty("metro.screenshot", "target/start-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }
}
