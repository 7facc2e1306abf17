package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's texture: it opens the image from the app's assets, as the engine does,
 * and keeps its name and pixel size. Nothing is uploaded or drawn.
 */
public class Texture2D extends BaseObject {
	private final String name;
	private final int width;
	private final int height;

	private Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String name) {
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(name);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			return new Texture2D(name, options.outWidth, options.outHeight);
		} catch (IOException e) {
			throw new IllegalArgumentException("no texture " + name, e);
		}
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
