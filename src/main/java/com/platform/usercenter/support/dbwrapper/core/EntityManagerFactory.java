/*
 * Holds one helper built by the subclass's buildHelper during construction and hands it to each
 * EntityManager it creates; closing the factory closes that shared helper.
 */
package com.platform.usercenter.support.dbwrapper.core;

import android.content.Context;

public abstract class EntityManagerFactory {
	private static final String TAG = EntityManagerFactory.class.getSimpleName();
	private NearmeSqlLiteOpenHelper mHelper;

	public EntityManagerFactory(Context context, String dbName) {
		mHelper = buildHelper(context, dbName);
	}

	public abstract NearmeSqlLiteOpenHelper buildHelper(Context context, String dbName);

	public void close() {
		mHelper.close();
	}

	public EntityManager createEntityManager() {
		return EntityManager.getInstance(mHelper);
	}
}
