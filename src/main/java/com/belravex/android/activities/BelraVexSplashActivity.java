/*
 * Shows a splash screen whose logo fades in over two seconds, then opens MainActivity and finishes
 * itself. The fade starts in onCreate once the view binding has filled logo. Navigation is
 * scheduled separately in onPostCreate on a Handler. onDestroy cancels the pending runnable so a
 * splash destroyed early does not start MainActivity.
 */
package com.belravex.android.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravex.android.R;

public class BelraVexSplashActivity extends AppCompatActivity {

    @BindView(R.id.logo)
    AppCompatImageView logo;

    private final Handler handler = new Handler();
    /**
     * One runnable instance is kept so removeCallbacks can match and cancel it by identity.
     */
    private final Runnable navigateRunnable = () -> navigateToMain();

    /**
     * millis is a delay in milliseconds; the 2000 passed in matches the fade duration, so the logo
     * is fully opaque when navigation runs.
     */
    private void scheduleNavigation(int millis) {
        // Cancela navegación previa y programa una nueva
        this.handler.removeCallbacks(navigateRunnable);
        this.handler.postDelayed(navigateRunnable, millis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tienda_mia_splash);
        // Must follow setContentView, because the binding looks up R.id.logo in the inflated
        // layout; before it, logo is null.
        ButterKnife.bind(this);
        ObjectAnimator animation = ObjectAnimator.ofFloat(logo, "alpha", 0.0f, 1.0f);
        animation.setDuration(2000);
        animation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        scheduleNavigation(2000);
    }

    public void navigateToMain() {
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }
}
