// Stands in for com.raizlabs.android.dbflow.config.DatabaseDefinition, the database a table adapter belongs to.
package com.raizlabs.android.dbflow.config;

public class DatabaseDefinition {
}
