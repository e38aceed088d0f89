/*
 * Names the kinds of health data a sync works through, one per phase.
 */
package com.seltatix.samsungHealth;

/** Steps in the sync. */
enum Phase {
  Activity,
  Steps,
  HeartRate,
  FloorsClimbed,
  Glucose,
  A1C,
  BloodPressure,
  Weight,
  Sleep,
  SleepStage,
  Water,
  Nutrition,
  Oxygen,
  Temperature,
}
