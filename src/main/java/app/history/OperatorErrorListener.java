package app.history;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.fragment.DTHFragment;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * Any error from the operator list request shows the same fixed toast, and the error is not
 * inspected.
 */
public class OperatorErrorListener implements a_2
{

    public final DTHFragment fragment;

    public OperatorErrorListener(DTHFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(u error)
    {
        Toast.makeText(fragment.context,"**Operator_list**",Toast.LENGTH_SHORT).show();
    }
}
