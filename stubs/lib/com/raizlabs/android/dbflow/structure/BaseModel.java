// Stands in for com.raizlabs.android.dbflow.structure.BaseModel, the base class of table models.
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
