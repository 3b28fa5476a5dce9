package app.history;

import android.widget.Toast;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * Every bank list error shows one fixed toast, whatever the error holds.
 */
public class BankListErrorListener implements a_2
{
    public final BankTransferFragment fragment;

    public BankListErrorListener(BankTransferFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(u error)
    {
        Toast.makeText(fragment.m(),"**Get_To_bank_list**",Toast.LENGTH_SHORT).show();
    }
}
