/*
 * Hosts the app market: a pager of market fragments linked to a tab strip, with tab titles from
 * AppViewModel's list and a search row that opens SearchViewActivity. The view model is fetched
 * before the pager is set up because the tab strategy reads its list whenever tabs are built.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment.AppViewModel;
import net.belterio.jy.jyjy.activity.ui.fragment.MarketFragment;
import net.belterio.jy.jyjy.adapter.AppMarkViewPageAdapter;
import net.belterio.jy.jyjy.databinding.ActivityAppMarketBinding;

/*
应用商城
 */
public class AppMarket extends AppCompatActivity {
    private ActivityAppMarketBinding binding;
    private List<String> dataList;
    private AppViewModel appViewModel;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_market);
        binding.includeLayout.tvTitle.setText("应用商城");
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        // The view model is scoped to this activity, so the same instance and list survive
        // configuration changes.
        dataList = appViewModel.getData();
        // Fourteen fragment instances are created, one per page, and the tab strategy looks up
        // dataList at each page position, so the list needs an entry for every index from 0 to 13.
        for (int i = 0; i < 14; i++) {
            fragmentList.add(new MarketFragment());
        }
        AppMarkViewPageAdapter adapter = new AppMarkViewPageAdapter(AppMarket.this, fragmentList);
        binding.viewPage.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tab, binding.viewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(dataList.get(position));
            }
        });
        // attach creates one tab per adapter page and keeps tab selection and pager position in
        // step in both directions.
        mediator.attach();
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The search row only launches the search screen and passes no extras.
        binding.searchView.setOnClickListener(view -> {
            startActivity(new Intent(AppMarket.this, SearchViewActivity.class));
        });
    }
}
