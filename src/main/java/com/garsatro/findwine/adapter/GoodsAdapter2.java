/*
 * GoodsAdapter subclass that keeps its own reference to the row list, so later pages can be added
 * to it.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;

import com.garsatro.findwine.bean.Goods;

import java.util.List;

/**
 * Goods rows of the catalogue list: the same rows as GoodsAdapter, plus appending a further page.
 */
public class GoodsAdapter2 extends GoodsAdapter {
    private List<Goods> goods;

    public GoodsAdapter2(List<Goods> goods, Context context) {
        // The caller's list is kept by reference; addGoods appends to that same list.
        super(goods, context);
        this.goods = goods;
    }

    public void addGoods(List<Goods> goods) {
        // Pages are appended as given, with no check for rows already present.
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
}
