/*
 * Loads the goal list and the data-field and granularity descriptions on a worker thread while a
 * progress dialog is shown. When loading finishes, it calls onPostResume on the UI thread to draw
 * the list. onPostResume does nothing until booted is set. After that it groups the static Goals
 * list by task type and adds a header and one text row per goal to a swipe list adapter. Each row
 * can open the editor or delete the goal from memory, and save() sends the whole list through
 * updateGoals.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.util.Attributes;
import com.seltatix.api.ModelAdapter;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.Goal;
import com.seltatix.model.ListOfGoals;
import com.seltatix.model.TaskType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalSettings extends BaseSettings {

	/**
	 * Maps a data-field key to its display label, built from dataFieldsList. Keys with no entry
	 * are shown as datafield_unknown.
	 */
	private Map<String, String> dataFields;
	/**
	 * Kept in its raw form because splitByTaskType needs it as well as the dictionary built from
	 * it.
	 */
	private DescriptionResults dataFieldsList;
	private Map<String, String> granularities;
	/**
	 * The single list that rows are drawn from, that deletes change and that save() sends.
	 */
	public static ListOfGoals Goals;
	/**
	 * Set on the worker thread only after all four loads succeed. If an IOException occurs it
	 * stays false, and the list is never drawn.
	 */
	private boolean booted;
	
	@Override
	protected String getPreferenceTitle() {
		return getString(R.string.preferences_goals);
	}

	@Override
	protected int getResource() {
		return R.layout.settings_goals;
	}

	@Override
	protected void initialize() {
		// The dialog is hidden in the finally block, so it closes whether loading failed or not.
		final ProgressDialog progress = ProgressDialog.show(this,
				getString(R.string.progress_loading),
				getString(R.string.progress_wait));
		dialogs.add(progress);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Goals = CoreApp.getInstance().getAPI().listGoals();
					dataFieldsList = CoreApp.getInstance()
							.getDataFieldsDescriptionList();
					dataFields = ModelAdapter.buildDictionary(dataFieldsList);
					granularities = ModelAdapter.buildDictionary(CoreApp.getInstance()
							.getGoalGranularitiesDescriptionList());
					booted = true;
					// The activity's own resume may already have run while booted was false, so
					// the list is drawn by calling onPostResume again here.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onPostResume();
						}
					});
				} catch (IOException e) {
					log.error("Error loading goals", e);
				} finally {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progress.hide();
						}
					});
				}
			}
		}).start();
		// Opens the editor without a "goal" extra, unlike the row listeners, which pass the goal's
		// id.
		findViewById(R.id.goalButton)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent myIntent = new Intent(GoalSettings.this,
								GoalEditorActivity.class);
						GoalSettings.this.startActivity(myIntent);
					}
				});
	}

	@Override
	protected int save() throws Exception {
		CoreApp.getInstance().getAPI().updateGoals(Goals);
		// Returns 0 after the update rather than a count of changed fields.
		return 0;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (!booted) {
			return;
		}
		CoreApp.getInstance().setContext(this);
		ListView area = (ListView) findViewById(R.id.goalArea);
		// The adapter is rebuilt from scratch on every call, so each redraw reflects the current
		// Goals.
		GenericListAdapter adapter = new GenericListAdapter(this);
		if (Goals == null || Goals.getGoals() == null) {
			Goals = new ListOfGoals();
			Goals.setGoals(new ArrayList<Goal>());
		}
		// Headers follow TaskTypeHelper.Order and appear only for types that have goals, so a type
		// missing from Order is never shown.
		Map<TaskType, List<Goal>> goals = ModelAdapter.splitByTaskType(Goals,
				dataFieldsList);
		for (TaskType type : TaskTypeHelper.Order) {
			if (!goals.containsKey(type))
				continue;
			adapter.addHeader(TaskTypeHelper.getFriendlyName(this, type));
			for (final Goal goal : goals.get(type)) {
				String dataField = getString(R.string.datafield_unknown);
				if (dataFields.containsKey(goal.getDataField()))
					dataField = dataFields.get(goal.getDataField());
				String granularity = getString(R.string.datafield_unknown);
				// The granularity enum is looked up by its toString() value.
				if (goal.getGranularity() != null
						&& granularities.containsKey(goal.getGranularity()
								.toString()))
					granularity = granularities.get(goal.getGranularity()
							.toString());
				String str;
				// A comparison starting with GREATER_THAN gets "more than" wording, and any other
				// value gets "less than". A null granularity is not NONE, so it uses the
				// per-period text with the unknown label.
				if (goal.getComparison().startsWith("GREATER_THAN")) {
					if (goal.getGranularity() != Goal.GranularityEnum.NONE) {
						str = getString(R.string.more_than_goal_per,
								goal.getValue(), dataField, granularity);
					} else {
						str = getString(R.string.more_than_goal,
								goal.getValue(), dataField);
					}
				} else {
					if (goal.getGranularity() != Goal.GranularityEnum.NONE) {
						str = getString(R.string.less_than_goal_per,
								goal.getValue(), dataField, granularity);
					} else {
						str = getString(R.string.less_than_goal,
								goal.getValue(), dataField);
					}
				}

				// The first listener edits the goal and the second confirms and deletes it.
				adapter.addEntry(str, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent myIntent = new Intent(GoalSettings.this,
								GoalEditorActivity.class);
						myIntent.putExtra("goal", goal.getId());
						GoalSettings.this.startActivity(myIntent);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								GoalSettings.this);
						builder.setTitle(getString(R.string.delete_goal_title));
						builder.setMessage(getString(R.string.delete_goal_message));
						builder.setPositiveButton(getString(R.string.ok_button),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// Loops over a copy of the key set because emptied groups
										// are removed inside the loop. In each group it removes
										// the first goal whose id matches and then drops the group
										// if it is empty.
										for (TaskType key : new ArrayList<TaskType>(
												goals.keySet())) {
											Goal match = null;
											for (Goal temp : goals.get(key)) {
												if (temp.getId()
														.equals(goal.getId())) {
													match = temp;
													break;
												}
											}
											if (match != null) {
												goals.get(key).remove(match);
												if (goals.get(key).isEmpty())
													goals.remove(key);
											}
										}
										// Removing the goal from Goals is what the redraw and
										// save() see. The deletion is only in memory until save()
										// runs.
										Goal match = null;
										for (Goal temp : Goals.getGoals()) {
											if (temp.getId()
													.equals(goal.getId())) {
												match = temp;
												break;
											}
										}
										if (match != null) {
											Goals.getGoals().remove(match);
										}
										onPostResume();
									}
								});
						builder.setNegativeButton(getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
									}
								});
						builder.create().show();
					}
				});
			}
		}
		// Single mode lets at most one row be swiped open at a time.
		adapter.setMode(Attributes.Mode.Single);
		area.setAdapter(adapter);
		adapter.adjustHeight(area);
	}
}
