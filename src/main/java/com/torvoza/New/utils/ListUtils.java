/*
 * Splits a list into consecutive chunks of col elements, keeping order; only the last chunk may be
 * shorter, and an empty list gives no chunks.
 */
package com.torvoza.New.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static <K> List<List<K>> splitList(List<K> list,int col){//中间<K>前的必须有，否则会被认为是变量。

        List<List<K>> lists = new ArrayList<>();

        List<K> ks = new ArrayList<>();

        for(int i=0; i<list.size(); i++) {

            // Each multiple of col starts a new chunk, so 5 items with col 2 give [a,b], [c,d],
            // [e].
            if(i%col == 0) {
                if(!ks.isEmpty()){
                    lists.add(ks);
                }
                ks=new ArrayList<>();
                ks.add(list.get(i));
            } else {
                ks.add(list.get(i));
            }
        }
        if(!ks.isEmpty()){
            lists.add(ks);
        }

        return lists;
    }

}
