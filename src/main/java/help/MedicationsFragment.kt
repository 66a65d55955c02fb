package help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.viewmodel.MedicationViewModel
import app.alarm.viewmodel.ScheduleViewModel
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity
import app.view.binding.FragmentMedicationsBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import medications.adapter.MedicationListAdapter
import onboarding.AppWidgetManagerHelper
import onboarding.FirebaseAnalyticsHelper
import util.AdsManager

/**
 * The medications list: each medication with its frequency and period, and the add button.
 */
class MedicationsFragment : DaggerFragment(), MedicationListAdapter.Listener {
    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appWidgetManagerHelper: AppWidgetManagerHelper

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    @Inject
    lateinit var medicationViewModel: MedicationViewModel

    @Inject
    lateinit var scheduleViewModel: ScheduleViewModel

    private var binding: FragmentMedicationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMedicationsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.medicationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        medicationViewModel.medications.observe(viewLifecycleOwner) { medications ->
            val adapter = MedicationListAdapter(requireContext(), medicationViewModel, scheduleViewModel,
                appWidgetManagerHelper, medications, firebaseAnalyticsHelper)
            adapter.setListener(this)
            binding.medicationsRecyclerView.adapter = adapter
            binding.medicationsEmptyState.visibility = if (medications.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.floatingActionButton.setOnClickListener {
            startActivity(Intent(context, MedicationFormActivity::class.java))
            firebaseAnalyticsHelper.logItemEvent("CLICK", "FAB", "Medications:AddMedication", "AddMedication", null)
        }
    }

    override fun onMedicationTaken() {
        appWidgetManagerHelper.updateWidgets(requireContext())
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalyticsHelper.trackScreen(activity as Activity, "MedicationsFragment", javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
