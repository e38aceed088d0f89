/*
 * Maps each task category to the exact string used for it in JSON, and back again. Gson uses the
 * nested Adapter, which writes getValue and reads through fromValue. fromValue scans every
 * constant and throws IllegalArgumentException when no value matches, so unknown strings or
 * different letter case fail parsing.
 */
package com.seltatix.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The type of activity that the observations roll up into. Blood Pressure, Temperature or Weight.
 */
@JsonAdapter(TaskType.Adapter.class)
public enum TaskType {
  /** Activity */
  ACTIVITY("Activity"),
    ALLERGY("Allergy"),
    WEIGHT("Weight"),
    BLOODPRESSURE("BloodPressure"),
    CONDITION("Condition"),
    CHOLESTEROL("Cholesterol"),
    GLUCOSE("Glucose"),
    MEDICATION("Medication"),
    NUTRITION("Nutrition"),
    OXYGEN("Oxygen"),
    SLEEP("Sleep"),
    TEMPERATURE("Temperature");

  private String value;

  TaskType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matching is exact and case-sensitive: "Weight" gives WEIGHT, "weight" throws, and a null input
   * matches nothing and also throws.
   */
  public static TaskType fromValue(String input) {
    for (TaskType b : TaskType.values()) {
      if (b.value.equals(input)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + input + "'");
  }

  public static class Adapter extends TypeAdapter<TaskType> {
    @Override
    public void write(final JsonWriter jsonWriter, final TaskType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public TaskType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return TaskType.fromValue(value);
    }
  }
}
