/*
 * Shows a wishlist as a one-column list inside the home screen, using a FavsFragmentViewModel and
 * a HomeActivityViewModel that are both scoped to the activity. onCreateView inflates the binding,
 * registers the observers and starts a first load. Later reloads all go through onActiveReloading,
 * which passes the current country and session to viewModel.initialLoad. These reloads come from
 * session changes, currency changes, the fragment becoming active and pull-to-refresh. The state
 * LiveData switches between the list, an empty placeholder and a loading look, while the wishlist
 * LiveData builds or updates the adapter. Item taps tag an analytics event and then remove the
 * item, move it to the cart or open its page. Success and error codes are shown as snackbar
 * messages and then cleared.
 */
package com.belravex.android.v2.features.home.presentation.fragments.favs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.belravex.android.R
import com.belravex.android.databinding.ActivityHomeFragmentFavsBinding
import com.belravex.android.ui.snackbar.showResultMessage
import com.belravex.android.v2.base.extensions.makeAbsoluteUrl
import com.belravex.android.v2.commons.analytics.TagManager
import com.belravex.android.v2.commons.model.CurrencyConfigurationModel
import com.belravex.android.v2.commons.model.LocalCurrencyConfigurationModel
import com.belravex.android.v2.commons.model.Product
import com.belravex.android.v2.commons.model.ProductItemModel
import com.belravex.android.v2.commons.model.PushNotificationModel
import com.belravex.android.v2.commons.model.SessionModel
import com.belravex.android.v2.features.home.presentation.HomeActivity
import com.belravex.android.v2.features.home.presentation.HomeActivityViewModel
import com.belravex.android.v2.features.home.presentation.fragments.HomeActivityTabs
import com.belravex.android.v2.features.home.presentation.fragments.favs.list.OnWishlistItemClickListener
import com.belravex.android.v2.features.home.presentation.fragments.favs.list.WishlistItemProductId
import com.belravex.android.v2.features.home.presentation.fragments.favs.list.WishlistListAdapter
import com.belravex.android.v2.features.home.presentation.fragments.favs.list.WishlistListItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * Key under which newInstance stores the toolbar title and onCreate reads it back.
 */
private const val ARG_TITLE = "title"

@AndroidEntryPoint
class FavsFragment : Hilt_FavsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may fire outside
     * that window read this field with null checks instead of using binding.
     */
    private var _binding: ActivityHomeFragmentFavsBinding? = null

    /**
     * Kept so that onNotificationsChanged can detach the previous badge before attaching a new
     * one.
     */
    private var notificationsBadge: BadgeDrawable? = null

    private var title: String = ""

    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * Activity-scoped, so the loaded wishlist and its state outlive a recreation of this
     * fragment's view.
     */
    private val viewModel: FavsFragmentViewModel by activityViewModels()
    /**
     * Throws a NullPointerException if read while _binding is null, so it is used only from code
     * that runs during the view's lifetime.
     */
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave the title empty.
        arguments?.let { title = it.getString(ARG_TITLE)?: "" }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below, since each of them reads it.
        // onActiveReloading then starts a load, and loadNotificationsCount draws the badge from
        // the notifications the activity already holds.
        _binding = ActivityHomeFragmentFavsBinding.inflate(inflater, container, false)
        setupActionBar()
        observePlaceholder()
        observeState()
        observeSwipeToReload()
        observeFavouritesList()
        observeError()
        observeLastOperation()
        onActiveReloading()
        loadNotificationsCount()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        notificationsBadge = null
        _binding = null
    }

    override fun onSessionChanged(session: SessionModel) {
        // Session, currency configuration, selected currency and becoming active all lead to the
        // same reload.
        onActiveReloading()
    }

    override fun onLoggedOut() {
        // Unlike onActiveReloading, this calls initialLoad without a country or session.
        viewModel.initialLoad()
    }

    override fun onActive() {
        onActiveReloading()
    }

    private fun loadNotificationsCount() {
        // A null notification list is treated as empty, which hides the badge.
        onNotificationsChanged(activityViewModel.pushNotifications.value ?: listOf())
    }

    override fun onCurrencyConfigurationChanged(config: CurrencyConfigurationModel) {
        onActiveReloading()
    }

    override fun onSelectedCurrencyChanged(localCurrency: LocalCurrencyConfigurationModel) {
        onActiveReloading()
    }

    override fun onNotificationsChanged(notifications: List<PushNotificationModel>) {
        // Runs on the UI thread and re-checks the binding, toolbar and context, since this can be
        // called after the view is gone.
        activity?.runOnUiThread {
            val binding = _binding ?: return@runOnUiThread
            val toolbar = binding.toolbar ?: return@runOnUiThread
            val context = this.context ?: return@runOnUiThread
            // Detaching first keeps repeated calls from stacking several badges on the
            // notifications menu item.
            notificationsBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar, R.id.view_notifications) }
            val badgeDrawable = BadgeDrawable.create(context)
            // For example, three notifications with one unread give a visible badge showing 1, and
            // all read hides it. maxCharacterCount of 2 caps how many digits are drawn.
            badgeDrawable.isVisible = notifications.any { !it.read }
            badgeDrawable.number = notifications.count { !it.read }
            badgeDrawable.backgroundColor = context.getColor(R.color.white)
            badgeDrawable.badgeTextColor = context.getColor(R.color.colorPrimary)
            badgeDrawable.maxCharacterCount = 2
            BadgeUtils.attachBadgeDrawable(badgeDrawable, toolbar , R.id.view_notifications)
            notificationsBadge = badgeDrawable
        }
    }

    override fun onLockUI(isLocked: Boolean) {
        activity?.runOnUiThread {
            // Only the root view's enabled flag changes, and nothing happens if the view has been
            // destroyed.
            _binding?.root?.let { it.isEnabled = !isLocked }
        }
    }

    override fun onActiveReloading() {
        // Skipped when isAttached() returns false.
        if (!isAttached()) return
        activity?.runOnUiThread {
            // Country and session are read when the runnable runs, and either may be null.
            viewModel.initialLoad(activityViewModel.selectedCountry.value, activityViewModel.currentSession.value)
            loadNotificationsCount()
        }
    }

    private fun observeLastOperation() {
        viewModel.successMessage.observe(viewLifecycleOwner) {
            it?.let { code ->
                this.context?.let { context ->
                    val message = viewModel.messageForSuccess(context, code)
                    if (message != null) {
                        context.showResultMessage(binding.root, true, message)
                    }
                    // A "MOVED_TO_CART" code also asks the home activity to reload the cart,
                    // passing 1.
                    if (code == "MOVED_TO_CART") {
                        val activity = activity
                        if (activity is HomeActivity) activity.reloadCart(1)
                    }
                }
                // Clearing the code stops LiveData from replaying it to an observer registered
                // later, for example after the view is recreated.
                viewModel.clearSuccessMessage()
            }
        }
    }


    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            it?.let { code ->
                this.context?.let { context ->
                    val message = viewModel.messageForError(context, code)
                    if (message != null) {
                        context.showResultMessage(binding.root, false, message)
                    }
                }
                // Cleared for the same reason as the success code, so an error is not shown twice.
                viewModel.clearError()
            }
        }
    }

    private fun observeFavouritesList() {
        viewModel.wishlist.observe(viewLifecycleOwner) { wishList ->
            activityViewModel.fetchCartItemsNumber()
            // A null wishlist, a zero itemsCount or an empty item list leaves the list untouched;
            // the placeholder is driven only by the state observer.
            if (wishList != null && wishList.itemsCount != 0 && wishList.itemsV2.items.isNotEmpty()) {

                // Keep only items that have a positive quantity and a product
                val newDataSource = wishList.itemsV2.items
                    .map { WishlistListItem.from(it)  }
                    .filter { it.quantity > 0 && it.product != null }
                    .toCollection(ArrayList())


                // The first non-empty emission builds the adapter with the wishlist id, the
                // currency configuration, the selected currency and the click callbacks. Later
                // emissions keep that adapter and replace only the items and the selected
                // currency, so the id and the configuration stay as they were first set.
                val adapter = if (binding.list.adapter == null) {
                    WishlistListAdapter(requireContext(), wishList.id, newDataSource, object :
                        OnWishlistItemClickListener
                    {
                        override fun onView(position: Int, itemId: WishlistItemProductId) {
                            didSelectAProduct(itemId)
                        }

                        override fun onRemove(position: Int, itemId: WishlistItemProductId) {
                            removeProductFromWishlist(position, itemId)
                        }

                        override fun onAddToCart(position: Int, itemId: WishlistItemProductId) {
                            addProductToCart(position, itemId)
                        }

                    },
                        activityViewModel.currencyConfiguration.value,
                        activityViewModel.selectedCurrency.value
                        )
                } else {
                    val adapter = binding.list.adapter
                    if (adapter is WishlistListAdapter) {
                        adapter.updateDataSource(newDataSource, activityViewModel.selectedCurrency.value)
                    }
                    binding.list.adapter
                }

                // The layout manager and adapter are assigned again on every emission, even when
                // the adapter is reused.
                binding.list.layoutManager = GridLayoutManager(requireContext(), 1)
                binding.list.adapter = adapter

            }
        }
    }

    /**
     * Tags the removal before asking the view model to remove the item, and does nothing if
     * product(itemId) returns null. A missing country URL passes an empty base to makeAbsoluteUrl.
     */
    fun removeProductFromWishlist(position: Int, itemId: WishlistItemProductId) {
        val country = activityViewModel.selectedCountry.value
        val session = activityViewModel.currentSession.value

        val urlBase = country?.getVersion()?.url
        viewModel.product(itemId)?.let { product ->

            tagProduct(product, String.makeAbsoluteUrl(urlBase ?: "", product.newProductUrl ?: ""),
                TagManager.Events.removeFavourite
            )

            viewModel.removeProductFromWishlist(
                country, session, position, itemId)
        }
    }

    /**
     * Tagged with the addFavouriteProduct event; the outcome comes back through the success or
     * error observers, where "MOVED_TO_CART" triggers a cart reload.
     */
    fun addProductToCart(position: Int, itemId: WishlistItemProductId) {
        val country = activityViewModel.selectedCountry.value
        val session = activityViewModel.currentSession.value

        val urlBase = country?.getVersion()?.url
        viewModel.product(itemId)?.let { product ->
            tagProduct(
                product,
                String.makeAbsoluteUrl(urlBase ?: "", product.newProductUrl ?: ""),
                TagManager.Events.addFavouriteProduct
            )

            viewModel.moveProductFromWishlistToCart(country, session, position, itemId)
        }
    }

    /**
     * Sends url, id and sku, with a null sku sent as an empty string, plus an "items" array
     * holding one ProductItemModel built from the product's uid and name.
     */
    private fun tagProduct(product: Product, url: String, eventName: TagManager.Events) {
        TagManager.tagEvent(eventName, Bundle().apply {
            putString("url", url)
            putString("id", product.uid)
            putString("sku", product.sku.orEmpty())
            putParcelableArray(
                "items",
                mutableListOf(ProductItemModel(product.uid, product.name)).toTypedArray()
            )
        }, TagManager.SourceElements.favItem)
    }

    /**
     * Unlike remove and add-to-cart, this returns without tagging or navigating when the country
     * URL or the product URL is missing; the return inside the inline let exits the whole
     * function.
     */
    fun didSelectAProduct(itemId: WishlistItemProductId) {

        viewModel.product(itemId)?.let { product ->

            val url = activityViewModel.selectedCountry.value?.getVersion()?.url ?: return
            val relativeUrl = product.newProductUrl ?: return
            val absoluteUrl = String.makeAbsoluteUrl(url, relativeUrl)

            tagProduct(
                product,
                absoluteUrl,
                TagManager.Events.viewFavourite
            )

            val safeParent = activity
            // Navigation happens only when the host is a HomeActivity; otherwise only the event is
            // tagged.
            if (safeParent is HomeActivity) {
                safeParent.navigateToUrlInHome(absoluteUrl)
            }
        }
    }

    private fun observeSwipeToReload() {
        // Pull-to-refresh uses the same reload path. Its spinner is stopped by observeState on
        // SHOW_FAVS or SHOW_PLACEHOLDER.
        binding.swipeContainer.setOnRefreshListener {
            onActiveReloading()
        }
        activityViewModel.canSwipeToRefresh.observe(viewLifecycleOwner) {
            _binding?.swipeContainer?.isEnabled = it
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Any state other than these two is treated as loading: the progress bar shows and
                // the list stays visible but disabled. The refresh spinner is left as it was.
                FavsFragmentViewModel.State.SHOW_FAVS -> {
                    _binding?.swipeContainer?.isRefreshing = false
                    _binding?.root?.findViewById<View>(R.id.no_favs_placeholder)?.visibility = View.GONE
                    _binding?.progressBar?.visibility = View.GONE
                    _binding?.list?.isEnabled = true
                    _binding?.list?.visibility = View.VISIBLE
                }
                FavsFragmentViewModel.State.SHOW_PLACEHOLDER -> {
                    _binding?.swipeContainer?.isRefreshing = false
                    _binding?.root?.findViewById<View>(R.id.no_favs_placeholder)?.visibility = View.VISIBLE
                    _binding?.progressBar?.visibility = View.GONE
                    _binding?.list?.visibility = View.GONE
                }
                else -> {
                    _binding?.root?.findViewById<View>(R.id.no_favs_placeholder)?.visibility = View.GONE
                    _binding?.progressBar?.visibility = View.VISIBLE
                    _binding?.list?.visibility = View.VISIBLE
                    _binding?.list?.isEnabled = false
                }
            }
        }
    }

    private fun observePlaceholder() {
        // The button inside the empty placeholder switches to the Home tab.
        _binding?.root?.findViewById<AppCompatButton>(R.id.explore_home)?.setOnClickListener {
            activityViewModel.setCurrentTab(HomeActivityTabs.Home, false, null)
        }
    }

    private fun setupActionBar() {
        // The toolbar uses the web menu resource, and its view_notifications item is also the
        // anchor for the badge in onNotificationsChanged.
        _binding?.toolbar?.let { toolbar ->
            val title = toolbar.findViewById<TextView?>(R.id.toolbar_title)
            title?.text = this.title

            toolbar.addMenuProvider(object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menuInflater.inflate(R.menu.activity_home_fragment_web_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle the menu selection
                    when (menuItem.itemId) {
                        R.id.view_help -> (activity as? HomeActivity)?.viewHelp()
                        R.id.view_notifications -> (activity as? HomeActivity)?.viewNotifications()
                    }
                    // Returns true for every item, including items not matched above.
                    return true
                }
            })


        }
    }

    override fun handleOnBackPressed(): Boolean {
        return false
    }

    override fun navigateToUrl(url: String?) { }


    companion object {

        /**
         * The title goes into the fragment arguments so that onCreate can read it again when the
         * framework recreates the fragment.
         */
        @JvmStatic
        fun newInstance(title: String) : FavsFragment{
            return FavsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
            }
        }

    }
}
