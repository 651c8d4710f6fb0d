package com.ai.photoart.fx.db;

import androidx.room.Dao;

@Dao
public abstract class CustomGenerateDao {
}
