/*
 * Shows a voting-information screen in which each text view, once tapped, opens another screen or
 * a sample-ballot dialog. onCreate inflates the layout, sets the toolbar as the action bar with an
 * up arrow and looks up every clickable view; initListener then attaches the click handlers. The
 * dialog holds a ViewPager of images fetched by URL and two buttons that switch the pager between
 * the invalid and valid image lists. The selected button is shown in the primary colour.
 */
package org.meldetix.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.meldetix.meldetix.R;

public class VoteKnowledgeActivity extends BaseActivity {

    private Toolbar mToolbar;
    private View mToolbarShadow;

    private TextView check_for_vote;
    private TextView check_vote_info_zero_one;
    private TextView check_vote_info_zero_two;
    private TextView check_vote_info_zero_three;
    private TextView check_vote_info_two_two;
    private TextView check_vote_info_five_one;
    private TextView check_vote_info_six_one;
    private TextView check_vote_info_six_two;
    private TextView check_vote_info_six_three;
    private TextView check_vote_info_seven_two;
    private TextView check_vote_info_seven_three;
    private TextView check_vote_info_seven_four;

    /**
     * Eight image URLs for the invalid examples. The adapter makes one pager page per entry, so
     * this list gives eight pages.
     */
    String[] invalid_image_url = new String[]{
            "http://s17.postimg.org/f2v6u26un/invalid_1.png",
            "http://s30.postimg.org/styik0fb5/invalid_2.png",
            "http://s10.postimg.org/l40i47nux/invalid_3.png",
            "http://s10.postimg.org/60ec041hl/invalid_4.png",
            "http://s10.postimg.org/nwtpo8o7d/invalid_5.png",
            "http://s10.postimg.org/dcjs5njpl/invalid_6.png",
            "http://s10.postimg.org/cpkvg4mtl/invalid_7.png",
            "http://s10.postimg.org/y5m6u2c95/invalid_8.png"
    };

    /**
     * Eight image URLs for the valid examples, which the pager shows when the valid button is
     * tapped; these also give eight pages.
     */
    String[] valid_image_url = new String[]{
            "http://s1.postimg.org/4tyid8p4f/valid_1.png",
            "http://s1.postimg.org/fqzu20bvz/valid_2.png",
            "http://s1.postimg.org/bcrcq61bj/valid_3.png",
            "http://s1.postimg.org/chlevjnsf/valid_4.png",
            "http://s1.postimg.org/dilnko4rz/valid_5.png",
            "http://s1.postimg.org/8z9ez5mwf/valid_6.png",
            "http://s1.postimg.org/435s7gmr3/valid_7.png",
            "http://s1.postimg.org/pfda556pb/valid_8.png"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_knowledge);

        mToolbar = (Toolbar) findViewById(R.id.vote_knowledge_toolbar);
        mToolbarShadow = findViewById(R.id.vote_knowledge_toolbar_shadow);

        hideToolBarShadowForLollipop(mToolbar, mToolbarShadow);

        setSupportActionBar(mToolbar);

        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These lookups only work after setContentView above; before it, findViewById would return
        // null for every id.
        check_for_vote = (TextView) findViewById(R.id.check_for_vote);
        check_vote_info_zero_one = (TextView) findViewById(R.id.check_vote_info_zero_one);
        check_vote_info_zero_two = (TextView) findViewById(R.id.check_vote_info_zero_two);
        check_vote_info_zero_three = (TextView) findViewById(R.id.check_vote_info_zero_three);
        check_vote_info_two_two = (TextView) findViewById(R.id.check_vote_info_two_two);
        check_vote_info_five_one = (TextView) findViewById(R.id.check_vote_info_five_one);
        check_vote_info_six_one = (TextView) findViewById(R.id.check_vote_info_six_one);
        check_vote_info_six_two = (TextView) findViewById(R.id.check_vote_info_six_two);
        check_vote_info_six_three = (TextView) findViewById(R.id.check_vote_info_six_three);
        check_vote_info_seven_two = (TextView) findViewById(R.id.check_vote_info_seven_two);
        check_vote_info_seven_three = (TextView) findViewById(R.id.check_vote_info_seven_three);
        check_vote_info_seven_four = (TextView) findViewById(R.id.check_vote_info_seven_four);

        // Must run after all the lookups above, because initListener dereferences each field and
        // would throw a NullPointerException on any that is still null.
        initListener();
    }

    /**
     * Attaches one click handler to each looked-up text view. Several views lead to the same
     * place: zero_one and seven_two both open NewsActivity, and zero_two and seven_three both open
     * LetVotePartyActivity. six_one, six_two and six_three each open MyLocationActivity but pass
     * different extras.
     */
    public void initListener() {
        check_for_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, CheckVoterActivity.class);
                startActivity(intent);
            }
        });
        check_vote_info_zero_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, NewsActivity.class);
                startActivity(intent);
            }
        });
        check_vote_info_zero_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, LetVotePartyActivity.class);
                startActivity(intent);
            }
        });
        check_vote_info_zero_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, FaqListActivity.class);
                startActivity(intent);
            }
        });

        check_vote_info_two_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        check_vote_info_five_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleVotePageDialog();
            }
        });
        check_vote_info_six_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, MyLocationActivity.class);
                // Passes 1 under SELECTED_HLATTAW. The sibling handlers below pass 0 and 2 under
                // the same key, so each of the three views gives the next screen a different
                // value.
                intent.putExtra("SELECTED_HLATTAW", 1);
                startActivity(intent);
            }
        });
        check_vote_info_six_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, MyLocationActivity.class);
                intent.putExtra("SELECTED_HLATTAW", 0);
                startActivity(intent);
            }
        });
        check_vote_info_six_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, MyLocationActivity.class);
                intent.putExtra("SELECTED_HLATTAW", 2);
                startActivity(intent);
            }
        });
        check_vote_info_seven_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, NewsActivity.class);
                startActivity(intent);
            }
        });
        check_vote_info_seven_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, LetVotePartyActivity.class);
                startActivity(intent);
            }
        });
        check_vote_info_seven_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteKnowledgeActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new dialog view on every call, so the pager and button colours start fresh each
     * time. The two button handlers share the final mViewPager and button references captured
     * here.
     */
    private void sampleVotePageDialog() {

        // A null parent means the layout's root params are not applied; the dialog sets the view
        // through setView instead.
        View view = getLayoutInflater().inflate(R.layout.sample_vote_page, null);
        final Button invalid_mae_btn = (Button) view.findViewById(R.id.invalid_mae_btn);
        final Button valid_mae_btn = (Button) view.findViewById(R.id.valid_mae_btn);
        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.pager);

        // The starting colours match the starting adapter: the invalid button is highlighted
        // because the pager first shows invalid_image_url.
        invalid_mae_btn.setBackgroundColor(getResources().getColor(R.color.primary));
        valid_mae_btn.setBackgroundColor(getResources().getColor(R.color.circle_button));

        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this, invalid_image_url);
        mViewPager.setAdapter(mCustomPagerAdapter);

        invalid_mae_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalid_mae_btn.setBackgroundColor(getResources().getColor(R.color.primary));
                valid_mae_btn.setBackgroundColor(getResources().getColor(R.color.circle_button));
                // A new adapter is made on each tap and replaces the pager's current pages with
                // the invalid list; the colour swap above keeps the highlight on the chosen
                // button.
                CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(VoteKnowledgeActivity.this, invalid_image_url);
                mViewPager.setAdapter(mCustomPagerAdapter);
            }
        });

        valid_mae_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valid_mae_btn.setBackgroundColor(getResources().getColor(R.color.primary));
                invalid_mae_btn.setBackgroundColor(getResources().getColor(R.color.circle_button));
                // Same swap as the invalid handler, with the colours reversed and valid_image_url
                // as the source.
                CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(VoteKnowledgeActivity.this, valid_image_url);
                mViewPager.setAdapter(mCustomPagerAdapter);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        // Cancelable, so the back key or a tap outside closes the dialog; it has no buttons of its
        // own.
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Pages one image per URL in the given array. Because it is an inner class, each instance
     * holds a reference to the enclosing activity.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        String[] imageURL;

        public CustomPagerAdapter(Context context, String[] URL) {
            mContext = context;
            imageURL = URL;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count is the array length: eight for either list here, and zero pages for
            // an empty array.
            return imageURL.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Items returned by instantiateItem are the inflated item root itself, so the page
            // view and its key object are the same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand below, so that this exact
            // view can be returned as the page key that isViewFromObject compares by identity.
            View itemView = mLayoutInflater.inflate(R.layout.sample_vote_page_item, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // Glide loads the URL for this position and sets the result into the ImageView; the
            // request is bound to mContext.
            Glide.with(mContext).load(imageURL[position]).into(imageView);
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem; the object passed in is that returned
            // item view.
            container.removeView((LinearLayout) object);
        }
    }
}
