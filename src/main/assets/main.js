// The local Weex page: one text.
define('@weex-component/main', function (require, exports, module) {
  module.exports = {
    data: function () { return { text: 'Weex' } },
    template: { type: 'div', children: [{ type: 'text', attr: { value: '{{text}}' } }] }
  }
})
bootstrap('@weex-component/main')
