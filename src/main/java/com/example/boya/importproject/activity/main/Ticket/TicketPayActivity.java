/*
 * Hosts the ticket payment fragment in the base layout's container.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class TicketPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FragmentManager fragmentManager=getSupportFragmentManager();
        TicketPayFragment ticketPayFragment=(TicketPayFragment) fragmentManager.findFragmentById(R.id.base_fragment);
        // A fragment the FragmentManager restored after recreation is reused. Adding only when
        // none is found avoids stacking a second copy in the container.
        if (ticketPayFragment== null){
            ticketPayFragment=new TicketPayFragment();
            fragmentManager.beginTransaction().add(R.id.base_fragment,ticketPayFragment).commit();
        }
    }
}
