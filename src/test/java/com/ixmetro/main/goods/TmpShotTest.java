package com.ixmetro.main.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.ixmetro.AppTest;
import com.ixmetro.main.MainActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest extends AppTest {
    void shot(Activity a, String f) throws Exception {
        idleFor(1500);
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("factoryId", 2);
        shot(Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get(), "/tmp/goods-detail.png");
        i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("shopId", 3).putExtra("shopName", "潮汕玩具直营店");
        shot(Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get(), "/tmp/goods-shop.png");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(com.ixmetro.R.id.goods_tv).performClick();
        shot(m, "/tmp/goods-tab.png");
        i = new Intent(RuntimeEnvironment.getApplication(), com.ixmetro.main.goods.view.activity.GoodsArrActivity.class);
        shot(Robolectric.buildActivity(com.ixmetro.main.goods.view.activity.GoodsArrActivity.class, i).setup().get(), "/tmp/goods-arr.png");
    }
}
