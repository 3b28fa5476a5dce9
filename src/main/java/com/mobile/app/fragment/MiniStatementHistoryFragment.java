// Filled by issue 12.
package com.mobile.app.fragment;

import androidx.fragment.app.Fragment;

public class MiniStatementHistoryFragment extends Fragment {
}
