/*
 * Shows a list of currencies, lets the user pick one and hands the pick back to the caller as the
 * activity result. onCreate builds the toolbar, attaches the two LiveData observers and then asks
 * the view model to load the configuration. Each configuration emission builds or refreshes the
 * list adapter, and a tapped row goes to viewModel.selectCurrency. The resulting selectedCurrency
 * emission refreshes the adapter and stores the result. A help menu item opens a help page through
 * ActivityRouter.
 */
package com.belravex.android.v2.features.currency

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.belravex.android.R
import com.belravex.android.databinding.ActivitySelectCurrencyBinding
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.router.ActivityRouter
import com.belravex.android.v2.features.currency.list.CurrencyListAdapter
import com.belravex.android.v2.features.currency.list.OnCurrencyItemClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCurrencyActivity : Hilt_SelectCurrencyActivity() {
    private val viewModel: SelectCurrencyViewModel by viewModels()
    /**
     * Set in onCreate, so every other method here must run after that point.
     */
    private lateinit var binding: ActivitySelectCurrencyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()
        observeCurrencyConfig()
        observeSelectedCurrency()
        // The load starts only after both observers are attached, although LiveData would also
        // replay its latest value to a late observer.
        viewModel.loadCurrencyConfig()
    }

    private fun setupActionBar() {
        val actionBar = binding.toolbar
        actionBar.setNavigationIcon(R.drawable.baseline_arrow_white_24)
        val title = actionBar.findViewById<TextView>(R.id.toolbar_title)
        title?.text = getString(R.string.title_currency)

        // Back navigation is ignored while a request is in progress
        actionBar.setNavigationOnClickListener {
            // A null loading value also blocks back navigation, because null is not equal to
            // false.
            if (viewModel.loading.value == false) onBackPressedDispatcher.onBackPressed()
        }

        actionBar.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.activity_select_currency_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.view_help -> {
                        viewHelp()
                    }
                }
                // Returns true for every item, including ids other than view_help.
                return true
            }
        })
    }

    /**
     * The default source element is the one reported when help is opened from the toolbar menu.
     */
    private fun viewHelp(sourceElement: TagManager.SourceElements = TagManager.SourceElements.helpNavigationButton) {
        viewModel.getHelpCenterUrl {
            // With no selected country, nothing is tagged and no navigation happens.
            val country = viewModel.selectedCountry.value ?: return@getHelpCenterUrl
            val version = country.getVersion()

            // Falls back to the country's configured help URL
            val url = it?.url ?: version.bottomNavigation.helpUrl
            val bundle = Bundle()
            bundle.putString("url", url)
            // The analytics event carries the same URL that is opened next.
            TagManager.tagEvent(
                TagManager.Events.openHelpCenter,
                bundle,
                sourceElement
            )

            ActivityRouter.navigate(
                this,
                url,
                getString(R.string.title_help),
                hideHelp = true
            )
        }
    }

    private fun observeCurrencyConfig() {
        viewModel.currencyConfig.observe(this) {
            // Read only when the adapter is first built; later selections reach the adapter
            // through observeSelectedCurrency.
            val selectedCurrency: LocalCurrencyConfigurationModel? = viewModel.selectedCurrency.value
            if (it != null) {
                // The adapter is built only on the first non-null configuration, and later
                // emissions update the existing one in place.
                val adapter = if (binding.list.adapter == null) {
                    CurrencyListAdapter(
                        this,
                        object : OnCurrencyItemClickListener{
                            override fun onSelected(position: Int, currencyCode: String) {
                                print("selected $currencyCode")
                                viewModel.selectCurrency(currencyCode)
                            }
                        },
                        it,
                        selectedCurrency
                    )
                } else {
                    (binding.list.adapter as? CurrencyListAdapter)?.updateDataSource(it)
                    binding.list.adapter
                }
                // A fresh single-column GridLayoutManager is assigned on every emission.
                binding.list.layoutManager = GridLayoutManager(this, 1)
                binding.list.adapter = adapter
            }
        }
    }
    private fun observeSelectedCurrency() {
        viewModel.selectedCurrency.observe(this) {
            // A null selection leaves the list and the activity result unchanged.
            if (it != null) {
                (binding.list.adapter as? CurrencyListAdapter)?.updateDataSource(it)

                val intent = Intent()
                intent.putExtra(CURRENCY_CODE, it)
                // The activity does not finish here, so the caller receives whichever result was
                // set last when the screen closes.
                setResult(RESULT_OK, intent)
            }
        }
    }

    companion object {
        /**
         * Extra key that callers use to read the selection from the result intent.
         */
        const val CURRENCY_CODE = "CURRENCY_CODE"
    }
}
