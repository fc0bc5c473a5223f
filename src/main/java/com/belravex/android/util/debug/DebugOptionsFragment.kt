package com.belravex.android.util.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belravex.android.R
import com.belravex.android.databinding.DebugOptionsLayoutBinding
import com.belravex.android.databinding.DialogCustomLayoutBinding
import com.belravex.android.util.SessionStore

/**
 * Hidden debug options, shown from the notifications centre. Saves in SessionStore the debug flag
 * and the base URLs that, while the flag is on, the country configuration is rewritten to (so the
 * GraphQL calls and the web pages go to another server). They take full effect from the next app start.
 */
class DebugOptionsFragment : DialogFragment() {

    private var _binding: DebugOptionsLayoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DebugOptionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView1.setText(R.string.title_debug)

        binding.buttonAction1.setOnClickListener {
            SessionStore.setDebugEnabled(true)
            showState()
        }
        binding.buttonAction2.setOnClickListener {
            SessionStore.removeDebugEnabled()
            showState()
        }
        binding.buttonAction3.setOnClickListener {
            askForUrl(R.string.option3_debug, SessionStore.getCountryBaseUrl()) { url ->
                SessionStore.setCountryBaseUrl(url)
            }
        }
        binding.buttonAction4.setOnClickListener {
            askForUrl(R.string.option4_debug, SessionStore.getCountryDeepLinkBaseUrl()) { url ->
                SessionStore.setCountryDeepLinkBaseUrl(url)
            }
        }
        binding.buttonAction5.setOnClickListener {
            // Debug mode goes off with the URLs: with the flag on, the configuration is rewritten
            // to the stored base URL. The next start stores the configuration's URLs again.
            SessionStore.removeDebugEnabled()
            SessionStore.setCountryBaseUrl(null)
            SessionStore.setCountryDeepLinkBaseUrl(null)
            showState()
        }
        binding.buttonAction6.setOnClickListener {
            SessionStore.clearSession()
            showState()
        }
        binding.buttonAction7.setOnClickListener {
            dismiss()
        }

        showState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showState() {
        binding.textView2.text = "${SessionStore.DEBUG_ENABLED}: ${SessionStore.isDebugEnabled()}"
        binding.textView3.text =
            "${SessionStore.KEY_COUNTRY_BASE_URL}: ${SessionStore.getCountryBaseUrl() ?: ""}"
        binding.textView4.text =
            "${SessionStore.KEY_COUNTRY_DEEP_LINKBASE_URL}: ${SessionStore.getCountryDeepLinkBaseUrl() ?: ""}"
    }

    /**
     * Asks for a URL, filled in with the current one. A blank entry saves nothing.
     */
    private fun askForUrl(titleId: Int, currentUrl: String?, onUrl: (String) -> Unit) {
        val inputBinding = DialogCustomLayoutBinding.inflate(layoutInflater)
        inputBinding.editTextInput.setText(currentUrl ?: "")
        AlertDialog.Builder(requireContext(), R.style.AppThemeDialog)
            .setTitle(titleId)
            .setView(inputBinding.root)
            .setPositiveButton(R.string.btn_accept) { _, _ ->
                val url = inputBinding.editTextInput.text.toString().trim()
                if (url.isNotEmpty()) {
                    onUrl(url)
                    // The dialog may have been closed meanwhile.
                    if (_binding != null) showState()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
