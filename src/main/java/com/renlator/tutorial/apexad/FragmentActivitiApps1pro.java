package com.renlator.tutorial.apexad;

import com.tortator.TortaTorActivity;

/**
 * The same base activity as TortaTorActivity, under the name that read extends.
 */
public abstract class FragmentActivitiApps1pro extends TortaTorActivity {
}
