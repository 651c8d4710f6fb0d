/*
 * Binds the fragment_home_studio layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree from that layout, can add it to a parent, then passes the root to bind. bind
 * finds ten child views by id, among them an AppBarLayout, a CoordinatorLayout, a TabLayout, a
 * ViewPager and a RecyclerView, and passes them to the private constructor. bind throws on the
 * first missing view, so a returned binding always has every field set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeStudioBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top
     * element must be one, unlike the FrameLayout roots of the Seedance bindings.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The fields use camelCase names, while the ids they come from use snake_case, e.g.
     * appBarLayout is read from R.id.app_bar_layout.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout btnCreditNum;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout lyContent;

    @NonNull
    public final LinearLayout lyCreditCard;

    @NonNull
    public final FrameLayout lyTabLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvCreditNum;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Looks up the ids in alphabetical order of their names, each nested inside the previous
     * success. The first id with no view below the root ends the search.
     */
    @NonNull
    public static FragmentHomeStudioBinding bind(@NonNull View view) {
        // Id of the view currently being looked up, reported if it is missing
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // id is set before each lookup to name the one that may fail. For example, if
            // app_bar_layout and btn_credit_num are found but coordinator_layout is not, the
            // exception names R.id.coordinator_layout.
            id = R.id.btn_credit_num;
            LinearLayout btnCreditNum = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_credit_num);
            if (btnCreditNum != null) {
                id = R.id.coordinator_layout;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout);
                if (coordinatorLayout != null) {
                    id = R.id.ly_content;
                    ConstraintLayout lyContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ly_content);
                    if (lyContent != null) {
                        id = R.id.ly_credit_card;
                        LinearLayout lyCreditCard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_credit_card);
                        if (lyCreditCard != null) {
                            id = R.id.ly_tab_layout;
                            FrameLayout lyTabLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ly_tab_layout);
                            if (lyTabLayout != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                                    if (tabLayout != null) {
                                        id = R.id.tv_credit_num;
                                        CustomTextView tvCreditNum = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_credit_num);
                                        if (tvCreditNum != null) {
                                            id = R.id.view_pager;
                                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                                            if (viewPager != null) {
                                                // Reached only once all ten lookups succeed. The
                                                // root is cast to LinearLayout here, so a missing
                                                // child is reported before a wrong root class.
                                                return new FragmentHomeStudioBinding(
                                                        (LinearLayout) view,
                                                        appBarLayout,
                                                        btnCreditNum,
                                                        coordinatorLayout,
                                                        lyContent,
                                                        lyCreditCard,
                                                        lyTabLayout,
                                                        recyclerView,
                                                        tabLayout,
                                                        tvCreditNum,
                                                        viewPager
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Appends the resource name of the last recorded id to the exception message.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentHomeStudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeStudioBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // attachToRoot is always false, so viewGroup only supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.fragment_home_studio, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws here, before bind runs.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind creates instances. btnCreditNum and lyCreditCard are both LinearLayout, so their
     * argument order in bind must match this list.
     */
    private FragmentHomeStudioBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout btnCreditNum,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ConstraintLayout lyContent,
            @NonNull LinearLayout lyCreditCard,
            @NonNull FrameLayout lyTabLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout,
            @NonNull CustomTextView tvCreditNum,
            @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnCreditNum = btnCreditNum;
        this.coordinatorLayout = coordinatorLayout;
        this.lyContent = lyContent;
        this.lyCreditCard = lyCreditCard;
        this.lyTabLayout = lyTabLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvCreditNum = tvCreditNum;
        this.viewPager = viewPager;
    }
}
